/*
 * Demo screen that fills a RecyclerView with placeholder rows and inserts one native ad row from
 * BRAdNative. onCreate builds the adapter from getData and then requests ads. Each ad callback
 * stops the refresh spinner, and a successful load inserts the first ad at list index 11. A swipe
 * refresh clears the adapter, adds fresh placeholder rows and requests again. onPause and onResume
 * forward to the ad in the first row whose model holds a BRNativeAd, and the NBS calls wrap the
 * lifecycle methods for tracing.
 */
package com.welvodor.breader.commonlib.advertisement

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welvodor.breader.commonlib.R
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.BRAdSDK
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.ad.BRNativeAd
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.core.BRAdConfig
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.core.BRAdNative
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.core.IBRAdNative
import com.welvodor.breader.commonlib.advertisement.log.AdLogger
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine

@NBSInstrumented
class ADDemoActivity : AppCompatActivity() {

    /**
     * getData appends to this list and returns the list itself, and onNativeAdLoad inserts into it
     * before handing it back to the adapter.
     */
    private val items = ArrayList<ADListItem>()
    private lateinit var adapter: MyAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate and ends after all setup, including the ad request.
        NBSTraceEngine.startTracing(ADDemoActivity::class.java.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_demo)
        // The adapter must exist before loadNativeAd, because the load callback calls setNewData
        // on it.
        adapter = MyAdapter(this, getData())
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(this)
        loadNativeAd()

        // Pull-to-refresh reloads both the placeholder rows and the ad.
        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                refreshAds()
            }
        })
        NBSAppInstrumentation.activityCreateEndIns()
    }

    private fun loadNativeAd() {
        BRAdSDK.getInstance().setUserInfo("123", null)
        // Asks for 3 ads, but onNativeAdLoad uses only the first.
        val adConfig = BRAdConfig.Builder().setAdCodeId("100030").setAdCount(3).build()
        BRAdNative.getInstance().fetchNativeAd(adConfig, object: IBRAdNative.BRNativeAdListener{
            override fun onError(code: Int, errorMsg: String?) {
                AdLogger.d(TAG, "[onError] code: $code & errorMsg: $errorMsg")
                // Each of the three callbacks ends the refresh spinner, whatever the outcome.
                findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = false
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onNativeAdLoad(nativeAds: MutableList<BRNativeAd>?) {
                AdLogger.d(TAG, "[onNativeAdLoad] nativeAds count: ${nativeAds?.size}")
                findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = false
                // Inserting at index 11 makes the ad the 12th row, which needs at least 11 items
                // already in the list; getData supplies 201. A null list gives AdModel a null ad.
                items.add(11, ADListItem("", AdModel(nativeAds?.get(0), 8), 2))
                // The list is passed again, then a full notifyDataSetChanged redraws every row.
                adapter.setNewData(items)
                adapter.notifyDataSetChanged()
            }

            override fun onNoAd() {
                AdLogger.d(TAG, "[onNoAd]")
                findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = false
            }

        })
    }

    private fun refreshAds() {
        // Empties the adapter before new placeholder rows and a new ad request are added.
        adapter.clear()
        adapter.setNewData(getData())
        loadNativeAd()
    }

    fun getData(): MutableList<ADListItem> {
        // The range 0..200 is inclusive, so each call appends 201 text rows of type 0 with no ad
        // model.
        for (i in 0..200) {
            items.add(ADListItem("测试数据 $i", null, 0))
        }
        return items
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ADDemoActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ADDemoActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ADDemoActivity::class.java.name)
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        // Only the first row holding a BRNativeAd is paused and given onBiddingResult(0); any
        // later ad rows are left alone.
        adapter.getData().firstOrNull { it.adModel?.native is BRNativeAd }?.let {
            it.adModel?.native?.onPause()
            it.adModel?.native?.onBiddingResult(0)
        }
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ADDemoActivity::class.java.name)
        super.onResume()
        // Resumes the same first ad row that onPause paused, without a bidding call.
        adapter.getData().firstOrNull { it.adModel?.native is BRNativeAd }?.let { it.adModel?.native?.onResume() }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only delegates to the default key handling.
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val TAG = "ADDemoActivity"
    }

}
