/*
 * Shows a bundled local HTML page full-screen and in portrait inside one WebView. MainActivity
 * sets up the window and WebView in onCreate, then loads the page. calcUiOptions supplies the
 * system UI flags at startup and again whenever the system changes them, so the bars are hidden
 * again.
 */
package com.alvitix.yldj

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.game.plugin.protocol

import utils.gamebox.req.ProtocolBase

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and before any layout is set.
        protocol.r(this)
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // This must come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.decorView.systemUiVisibility = calcUiOptions()
        // Whenever the system changes the visibility flags, they are set back to the full-screen
        // set.
        window.decorView.setOnSystemUiVisibilityChangeListener { window.decorView.systemUiVisibility = calcUiOptions() }
        setContentView(R.layout.activity_main)
        findViewById<WebView>(R.id.mWebView).settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            // JELLY_BEAN is API 16, so this runs only on API 17 and above. On 16 the setting keeps
            // its default.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                allowUniversalAccessFromFileURLs = false
            }
            domStorageEnabled = true
            databaseEnabled = true
        }
        findViewById<WebView>(R.id.mWebView).webChromeClient = WebChromeClient()
        findViewById<WebView>(R.id.mWebView).webViewClient = WebViewClient()
        // Returning false lets the WebView handle every touch itself.
        findViewById<WebView>(R.id.mWebView).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                return false
            }
        })
        findViewById<WebView>(R.id.mWebView).loadUrl("file:///android_asset/app.html")
    }

    override fun onBackPressed() {
        // After destroy the WebView can't be used, so finish follows at once. super.onBackPressed
        // is not called.
        findViewById<WebView>(R.id.mWebView).destroy()
        finish()
    }

    override fun onStart() {
        // Called before super.onStart.
        ProtocolBase.postRequest(this)
        super.onStart()
    }
}

// Full-screen UI flags; sticky immersive mode where the platform supports it.
fun calcUiOptions(): Int {
    // Below KitKat there is no sticky immersive mode. Any touch clears the hide-navigation flag,
    // and the listener in onCreate restores it.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    } else {
        View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN
    }
}
