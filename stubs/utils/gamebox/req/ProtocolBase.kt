// Stand-in for the game box SDK, which the app can't have here: it only logs the call.
package utils.gamebox.req

import android.content.Context
import android.util.Log

object ProtocolBase {
    fun postRequest(context: Context) {
        Log.i("ProtocolBase", "postRequest ${context.packageName}")
    }
}
