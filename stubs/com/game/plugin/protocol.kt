// Stand-in for the game box SDK, which the app can't have here: it only logs the call.
package com.game.plugin

import android.app.Activity
import android.util.Log

object protocol {
    fun r(activity: Activity) {
        Log.i("protocol", "r ${activity.packageName}")
    }
}
