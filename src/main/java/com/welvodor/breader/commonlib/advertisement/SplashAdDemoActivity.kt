/*
 * Demo screen that loads one splash ad each time the tvTest text view is tapped. A successful load
 * hides the text, shows mAdsContainer, adds the ad's view to it and reports a bidding result. An
 * error or a no-ad response shows the text again and hides the container, and only an error also
 * changes the text. The lifecycle overrides only add NBS and SensorsData instrumentation around
 * the default behaviour.
 */
package com.welvodor.breader.commonlib.advertisement

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.welvodor.breader.commonlib.R
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.core.BRAdConfig
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.core.BRAdNative
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.core.IBRAdNative
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.splash.BRSplashAd
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

@NBSInstrumented
class SplashAdDemoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(SplashAdDemoActivity::class.java.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_splash_demo)
        // The text view starts visible because it is the only trigger for loadSplashAd.
        findViewById<TextView>(R.id.tvTest).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvTest).setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View) {
                // The NBS enter and exit calls bracket the load request, and SensorsData then
                // records the click.
                NBSActionInstrumentation.onClickEventEnter(view, this)
                loadSplashAd()
                NBSActionInstrumentation.onClickEventExit()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        })
        NBSAppInstrumentation.activityCreateEndIns()
    }

    private fun loadSplashAd() {
        // Requests a single splash ad for this code ID.
        val adConfig = BRAdConfig.Builder().setAdCodeId("100026").setAdCount(1).build()
        // The activity itself is passed along with the config and the listener.
        BRAdNative.getInstance().fetchSplashAd(adConfig, this, object: IBRAdNative.SplashAdListener{
            override fun onError(code: Int, errorMsg: String?) {
                findViewById<TextView>(R.id.tvTest).visibility = View.VISIBLE
                // Only the error path sets the text, so after onNoAd the view keeps whatever text
                // it had before.
                findViewById<TextView>(R.id.tvTest).text = "出错"
                findViewById<FrameLayout>(R.id.mAdsContainer).visibility = View.GONE
            }

            override fun onNativeAdLoad(splashAd: BRSplashAd?) {
                findViewById<TextView>(R.id.tvTest).visibility = View.GONE
                findViewById<FrameLayout>(R.id.mAdsContainer).visibility = View.VISIBLE
                // The ad's view goes into the container only after the container has been made
                // visible.
                findViewById<FrameLayout>(R.id.mAdsContainer).addView(splashAd?.splashAdView)
                // The bidding result is reported right after the view is attached, with 0 as the
                // argument.
                splashAd?.onBiddingResult(0)
            }

            override fun onNoAd() {
                findViewById<TextView>(R.id.tvTest).visibility = View.VISIBLE
                // A no-ad response reverts to the same layout as an error, with the text showing
                // and the container gone.
                findViewById<FrameLayout>(R.id.mAdsContainer).visibility = View.GONE
            }

        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only delegates to the default key handling.
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        // The NBS restart markers wrap super.onRestart so that only its time is measured.
        NBSAppInstrumentation.activityRestartBeginIns(SplashAdDemoActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        // Resume does nothing beyond the NBS trace markers.
        NBSAppInstrumentation.activityResumeBeginIns(SplashAdDemoActivity::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        // NBS is told the activity started before the default start runs, and a marker follows it.
        NBSApplicationStateMonitor.getInstance().activityStarted(SplashAdDemoActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        // NBS is told the activity stopped before the default stop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(SplashAdDemoActivity::class.java.name)
        super.onStop()
    }

    companion object {
        const val TAG = "SplashAdDemoActivity"
    }
}
