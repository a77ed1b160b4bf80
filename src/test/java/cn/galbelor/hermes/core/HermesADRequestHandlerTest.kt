/*
 * Robolectric tests of each ad format requested through Hermes.requestHandler. Before each test,
 * the stub backend starts, the ad cache is cleared, the app's platform init runs and is awaited,
 * and then the test waits for PangleADProvider to report that it is initialised. Each format test
 * loops over alias and title cases, requests the ad through AdViews.await on the main thread, and
 * checks the events that the holder reports.
 */
package cn.galbelor.hermes.core

import android.view.View
import cn.galbelor.hermes.AdViews
import cn.galbelor.hermes.core.exception.ADSDKException
import cn.galbelor.hermes.core.holder.DrawADHolder
import cn.galbelor.hermes.findViewWithText
import cn.galbelor.hermes.pangle.PangleADProvider
import com.welvodor.breader.Await
import com.welvodor.breader.commonlib.advertisement.AdLoader
import com.welvodor.breader.commonlib.advertisement.AdPlatform
import com.welvodor.breader.commonlib.advertisement.adn.Adn
import com.welvodor.breader.commonlib.advertisement.adn.zuiyouad.BKZuiYouImpl
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The requests of every format through Hermes.requestHandler, once the app (BKZuiYouImpl) has started Hermes with its four providers. */
@RunWith(RobolectricTestRunner::class)
class HermesADRequestHandlerTest {
    private val handler = Hermes.requestHandler

    @Before
    fun init() {
        server.BackendServer.start()
        AdCache.cache.clear()
        var result: String? = null
        // Initialising the app's platform is what starts Hermes with its providers. The callback
        // stores "ok" or the failure message, so the assertion below shows why init failed.
        Adn.platform<BKZuiYouImpl>(AdLoader.ADVERTISER_ZUIYOU).init(Adn.activity(), "breader", object : AdPlatform.InitCallback {
            override fun onInitSuccess() { result = "ok" }
            override fun onInitFail(code: Int, msg: String) { result = msg }
        })
        Await.until { result != null }
        assertEquals("ok", result)
        // The init callback can arrive before this provider's flag is set, so the tests also wait
        // for the flag.
        Await.until { PangleADProvider.initialized.get() }
    }

    /** A tap on [view], which the first of its parents that listens hears. */
    private fun tap(view: View) = generateSequence(view) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

    @Test
    fun rewardOfEachProviderPlaysRewardsAndCloses() {
        for ((alias, title) in listOf("reward_1" to "穿山甲激励视频 900000002", "reward_2" to "广点通激励视频 8000003", "reward_3" to "快手激励视频 7000003")) {
            val (activity, _) = AdViews.screen()
            // A failed request surfaces as a NullPointerException from !!, which fails the test.
            val holder = AdViews.await { handler.requestRewardAD(alias, "金币", 10, null, "user", null) }.getOrNull()!!
            AdViews.rewardPlaysAndCloses(holder, activity, title)
        }
    }

    @Test
    fun interstitialOfEachProviderShowsTellsItsClickAndCloses() {
        for ((alias, title, close) in listOf(Triple("interstitial_1", "穿山甲插屏视频 900000006", "跳过"),
                Triple("interstitial_2", "广点通插屏广告 8000004", "关闭"), Triple("interstitial_3", "快手插屏视频 7000004", "跳过"))) {
            val (activity, _) = AdViews.screen()
            val holder = AdViews.await { handler.requestInterstitialAD(activity, alias, null) }.getOrNull()!!
            val events = AdViews.events(holder)
            holder.render(activity)
            // The title text itself may not listen for clicks, so tap walks up to the first
            // ancestor that has a listener. The close control differs by provider: one case
            // presses a close text and the others a skip text.
            tap(activity.window.decorView.findViewWithText(title))
            activity.window.decorView.findViewWithText(close).performClick()
            // Show and some Click must both be reported. The last event must be a Dismiss with the
            // Close reason, even where the control pressed is the skip.
            assertTrue(events.toString(), events.contains(ADEvent.Show) && events.any { it is ADEvent.Click })
            assertEquals(EndReason.Normal.Close, (events.last() as ADEvent.Dismiss).reason)
        }
    }

    /** The host's draw view params hear the ad's show, click and play (DrawADHolder.AdInteractionListener). */
    class Host : DrawADHolder.DrawViewParams, DrawADHolder.AdInteractionListener {
        val heard = ArrayList<String>()
        override fun onAdClicked() { heard.add("click") }
        override fun onAdShow() { heard.add("show") }
        override fun onVideoPlayEnd() { heard.add("end") }
        override fun onVideoPlayError() { heard.add("error") }
        override fun onVideoPlayPause() { heard.add("pause") }
        override fun onVideoPlayResume() { heard.add("resume") }
        override fun onVideoPlayStart() { heard.add("start") }
    }

    @Test
    fun drawOfEachProviderPlaysAndTellsItsHost() {
        for ((alias, title) in listOf("draw_2" to "广点通广告 8000005", "draw_3" to "快手视频广告 7000005")) {
            val (activity, container) = AdViews.screen()
            val holder = AdViews.await { handler.requestDrawAD(activity, alias, null) }.getOrNull()!!
            val events = AdViews.events(holder)
            val host = Host()
            // The holder builds the draw view with the Host as both params and listener, so the
            // host hears the callbacks while the ad plays.
            container.addView(holder.getDrawView(activity, host))
            AdViews.pass(1)
            tap(container.findViewWithText(title))
            assertTrue(events.toString(), events.any { it is ADEvent.Impression } && events.any { it is ADEvent.Click })
            // containsAll ignores order and any extra callbacks such as pause or end.
            assertTrue(host.heard.toString(), host.heard.containsAll(listOf("show", "start", "click")))
        }
    }

    @Test
    fun bannerOfEachProviderFillsTheTemplate() {
        // The expected impression differs by provider: the last case reports an Exposure, the
        // others a Show.
        for ((alias, title, impression) in listOf(Triple("banner_1", "百度广告 6000001", ADEvent.Impression.SDK.Show()),
                Triple("banner_2", "穿山甲广告 900000005", ADEvent.Impression.SDK.Show()), Triple("banner_3", "快手广告 7000006", ADEvent.Impression.SDK.Show()),
                Triple("banner_4", "广点通广告 8000006", ADEvent.Impression.SDK.Exposure()))) {
            val holder = AdViews.await { handler.requestBannerAD(Adn.activity(), alias, null) }.getOrNull()!!
            AdViews.feedFillsTheTemplate(holder, title, impression)
        }
    }

    /** The audit passes a batch by each ad's first picture, so two ads with one picture would give one. */
    @Test
    fun slotWithReqCnt2GivesTwoAds() {
        // Asks for five ads but expects exactly two, so the count does not come from this
        // argument.
        assertEquals(2, AdViews.await { handler.requestBannerWithCount(Adn.activity(), "banner_4", null, 5) }.getOrNull()!!.size)
    }

    @Test
    fun emptySlotIdFailsWithTheSdkErrorAndCustomWithTheRefusal() {
        val error = AdViews.await { handler.requestBannerAD(Adn.activity(), "banner_5", null) }.exceptionOrNull()
        // The failure must be the SDK's exception carrying code 4001. A custom request with no
        // params fails with UnsupportedOperationException instead.
        assertEquals(4001, (error as ADSDKException).code)
        assertTrue(AdViews.await { handler.requestCustomAD(null) }.exceptionOrNull() is UnsupportedOperationException)
    }
}
