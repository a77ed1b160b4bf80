/*
 * Shows the page named by the WEB_URL extra in a WebView built at runtime, with back, refresh and
 * close buttons, plus a title and a progress bar driven by HermesWebViewClient callbacks. A result
 * passed to the client's JS callback is posted to LiveData and delivered on the main thread. It is
 * then broadcast locally with the action, the result and the original URL, and the activity
 * finishes. onDestroy detaches and destroys the WebView, and the lifecycle methods and click
 * handlers are wrapped in NBS and Sensors tracking calls placed around the real work.
 */
package cn.galbelor.hermes.core.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import cn.galbelor.hermes.R
import cn.galbelor.hermes.core.webview.HermesWebViewClient
import cn.galbelor.hermes.core.util.webview.WebViewSecurity

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

@NBSInstrumented
class WebActivity : AppCompatActivity() {
    lateinit var webContainer: FrameLayout
    lateinit var webView: WebView
    lateinit var titleText: TextView
    lateinit var backBtn: TextView
    lateinit var refreshBtn: TextView
    lateinit var closeBtn: TextView
    lateinit var progressBar: ProgressBar
    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing opened here is matched by activityCreateEndIns as the last step of onCreate.
        NBSTraceEngine.startTracing(WebActivity::class.java.name)
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.hermes_activity_web)

        backBtn = findViewById(R.id.btn_back)
        refreshBtn = findViewById(R.id.btn_refresh)
        closeBtn = findViewById(R.id.btn_close)
        titleText = findViewById(R.id.title)
        webContainer = findViewById(R.id.web_container)
        progressBar = findViewById(R.id.loading_progress)

        webView = WebView(this)
        WebViewSecurity.removeJSInterface(webView)
        // The container is emptied so the WebView is its only child; -1 is MATCH_PARENT, so the
        // WebView fills the container both ways.
        webContainer.removeAllViews()
        webContainer.addView(webView, FrameLayout.LayoutParams(-1, -1))

        backBtn.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                // Back steps through the WebView history first and finishes the activity only when
                // there is none left.
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    finish()
                }
                NBSActionInstrumentation.onClickEventExit()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
        refreshBtn.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                webView.reload()
                NBSActionInstrumentation.onClickEventExit()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
        closeBtn.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                finish()
                NBSActionInstrumentation.onClickEventExit()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })


        // Listeners are bound before any URL is loaded so the first page's title and progress
        // reach the UI.
        val webViewClient = HermesWebViewClient()
        webViewClient.bind(
            webView,
            object : HermesWebViewClient.WebViewListener {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    titleText.text = title
                }

                override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    progressBar.visibility = View.GONE
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    progressBar.progress = newProgress
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean? {
                    return null
                }

            }
        )
        // postValue may be called from any thread; the observer runs on the main thread, and if
        // several results arrive before it runs, only the latest is delivered.
        val resultLiveData: MutableLiveData<Pair<String, String>> =
            MutableLiveData()
        // Without a WEB_URL extra nothing loads, the progress bar keeps its layout visibility and
        // no JS callback is registered.
        intent.getStringExtra("WEB_URL")?.let {
            progressBar.visibility = View.VISIBLE
            // Only whether validateUrl returns null is used: on a non-null result the original
            // string is loaded, and on null the activity finishes.
            val url = webViewClient.validateUrl(it)
            if (url != null) {
                webView.loadUrl(it)
                JSHookAop.loadUrl(webView, it)
            } else {
                finish()
            }
            webViewClient.setJsCallback(object : (String, String) -> Unit {
                override fun invoke(action: String, result: String) {
                    resultLiveData.postValue(Pair(action, result))
                }
            })
        }
        // Receivers of the local broadcast get the action and result plus the launching WEB_URL,
        // so they can tell which page produced the result; finish() follows the first delivered
        // result.
        resultLiveData.observe(this@WebActivity, Observer {
            val action = it.first
            val result = it.second
            val localBroadcastManager =
                LocalBroadcastManager.getInstance(
                    applicationContext
                )
            val callBackIntent = Intent("cn.galbelor.hermes.ACTION_OPEN_URL")
            callBackIntent.putExtra("JS_CALLBACK_ACTION", action)
            callBackIntent.putExtra("JS_CALLBACK_RESULT", result)
            callBackIntent.putExtra("WEB_URL",intent.getStringExtra("WEB_URL"))
            localBroadcastManager.sendBroadcast(callBackIntent)
            finish()
        })
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Teardown removes the WebView from its parent, stops loading, disables JavaScript, and clears
     * history and child views before destroy(); the parent cast assumes the WebView is still
     * attached.
     */
    override fun onDestroy() {
        (webView.parent as ViewGroup).removeView(webView)
        webView.stopLoading()
        webView.getSettings().setJavaScriptEnabled(false)
        webView.clearHistory()
        webView.clearView()
        webView.removeAllViews()
        webView.destroy()
        super.onDestroy()
    }

    /**
     * This override only delegates, so the system back key follows the default Activity handling
     * and does not walk the WebView history the way the back button does.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        @JvmStatic
        fun open(context: Context, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("WEB_URL", url)
            context.startActivity(intent)
        }
    }

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    /**
     * Each NBS begin/end pair brackets the super call for its lifecycle step, while start and stop
     * are reported to NBSApplicationStateMonitor before super runs.
     */
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this::class.java.name)
        super.onStop()
    }
}
