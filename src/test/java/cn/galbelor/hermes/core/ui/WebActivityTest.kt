/*
 * Drives WebActivity under Robolectric by starting it with a WEB_URL extra and finding its WebView
 * as the first child of the web container. The shadow of that WebView records what was loaded and
 * reloaded. The first test follows one page from load through refresh and progress and title
 * updates to a JavaScript callback. The activity sends that callback as a local broadcast on
 * ACTION_OPEN_URL and then finishes. The second test checks that back closes a page with no
 * history and that a market URL finishes the activity at once.
 */
package cn.galbelor.hermes.core.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.galbelor.hermes.R
import cn.galbelor.hermes.core.webview.HermesWebViewClient
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The in-app web page: loads its URL, buttons work, progress shows, the JS result is broadcast. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    /**
     * An https URL with a query parameter. The broadcast must echo it back unchanged as WEB_URL.
     */
    private val url = "https://feedback.example/report?hermes_native_flag_local=u_1"

    @Test
    fun loadsUrlAndBroadcastsTheJsResult() {
        val app = RuntimeEnvironment.getApplication()
        var received: Intent? = null
        // The receiver is registered before the activity starts, so the broadcast can't be missed.
        // It keeps the last intent it receives.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received = intent }
        }, IntentFilter("cn.galbelor.hermes.ACTION_OPEN_URL"))
        val controller = Robolectric.buildActivity(WebActivity::class.java,
            Intent(app, WebActivity::class.java).putExtra("WEB_URL", url)).setup()
        val activity = controller.get()
        val webView = activity.findViewById<FrameLayout>(R.id.web_container).getChildAt(0) as WebView
        val web = shadowOf(webView)
        assertEquals(url, web.lastLoadedUrl)

        // Refresh reloads the current page instead of loading the URL again, so exactly one reload
        // is recorded.
        activity.findViewById<TextView>(R.id.btn_refresh).performClick()
        assertEquals(1, web.reloadInvocations)
        // Calling the chrome client directly feeds the activity a progress of 40 and a page title.
        // The progress must land on the progress bar and the title in the title view.
        web.webChromeClient.onProgressChanged(webView, 40)
        web.webChromeClient.onReceivedTitle(webView, "反馈")
        assertEquals(40, activity.findViewById<ProgressBar>(R.id.loading_progress).progress)
        assertEquals("反馈", activity.findViewById<TextView>(R.id.title).text.toString())

        (web.getJavascriptInterface(HermesWebViewClient.JS_NAME) as HermesWebViewClient).callback("submit_disgust", "{\"id\":2}")
        // The main looper is idled so that queued work, including the broadcast, runs before the
        // received intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("submit_disgust", received!!.getStringExtra("JS_CALLBACK_ACTION"))
        assertEquals("{\"id\":2}", received!!.getStringExtra("JS_CALLBACK_RESULT"))
        assertEquals(url, received!!.getStringExtra("WEB_URL"))
        // Once the result has been broadcast, the activity finishes itself.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backClosesWithoutHistoryAndNonWebUrlIsNotLoaded() {
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(WebActivity::class.java,
            Intent(app, WebActivity::class.java).putExtra("WEB_URL", url)).setup().get()
        // With no history to go back in, back closes the activity.
        page.findViewById<TextView>(R.id.btn_back).performClick()
        assertTrue(page.isFinishing)
        val deeplink = Robolectric.buildActivity(WebActivity::class.java,
            Intent(app, WebActivity::class.java).putExtra("WEB_URL", "market://details?id=x")).setup().get()
        // A market: URL is not shown in the WebView, and the activity finishes straight away.
        assertTrue(deeplink.isFinishing)
    }
}
