/*
 * Robolectric tests that launch MainActivity and check its WebView, immersive mode, back handling
 * and SDK calls. Each test reads results from the views, Robolectric shadows or captured log
 * lines.
 */
package com.alvitix.yldj

import android.webkit.WebView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * setup() runs create, start, postCreate, resume and visible. JUnit makes a new instance per
     * test, so every test starts from a freshly launched activity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    private val webView = activity.findViewById<WebView>(R.id.mWebView)

    @Test
    fun launchLoadsAppPage() {
        assertEquals("file:///android_asset/app.html", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled && webView.settings.domStorageEnabled && !webView.settings.allowUniversalAccessFromFileURLs)
        assertTrue("yldj" in activity.assets.open("app.html").reader().readText())
    }

    @Test
    fun immersiveIsReappliedWhenCleared() {
        activity.window.decorView.systemUiVisibility = 0
        activity.window.decorView.dispatchSystemUiVisibilityChanged(0)
        // Clearing the flags and dispatching the change mimics the system leaving immersive mode;
        // the test passes only if the activity sets them back to calcUiOptions().
        assertEquals(calcUiOptions(), activity.window.decorView.systemUiVisibility)
    }

    @Test
    fun backDestroysWebViewAndFinishes() {
        activity.onBackPressed()
        assertTrue(shadowOf(webView).wasDestroyCalled() && activity.isFinishing)
    }

    @Test
    fun createAndEachStartCallSdk() {
        controller.stop().start()
        // Only log lines whose first word is r or postRequest count. Launch gives r then
        // postRequest, and the stop/start cycle adds a second postRequest.
        assertEquals(listOf("r", "postRequest", "postRequest"), ShadowLog.getLogs().map { it.msg.substringBefore(' ') }.filter { it == "r" || it == "postRequest" })
    }
}
