/*
 * Runs the Kuaishou provider through the shared AdViews helpers. Before each test, the provider is
 * handed to Hermes and run through a disabled config for channel 11, under which init and feed
 * requests fail. A config that enables the channel then succeeds. The tests request each ad form
 * from the provider, wrap it in a holder with the matching create method, and check the text
 * rendered and the events reported. Feed ads also go through the provider's report filter, whose
 * audit gives each checked ad an audit id of at least 1000.
 */
package cn.galbelor.hermes.kuaishou

import cn.galbelor.hermes.AdViews
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.exception.DspDisabledException
import cn.galbelor.hermes.core.model.CheckResult
import cn.galbelor.hermes.core.provider.*
import com.welvodor.breader.Await
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference

/** The Kuaishou provider: init as Hermes's config says, splash, feed and audit, reward, interstitial, draw. */
@RunWith(RobolectricTestRunner::class)
class KuaishouADProviderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val appInfo = object : AppInfoProvider { override fun appName() = "示例阅读" }
    /**
     * One provider per test instance, built with an app info provider that supplies the app name.
     */
    private val provider = KuaishouADProvider.create(app, infoProvider = appInfo)
    /**
     * Feed request params for slot 7000001 on channel 11 with the "reader_feed" label. Both the
     * setup and the feed test use them.
     */
    private val feed = FeedADParams(WeakReference(app), AdViews.slot("7000001", 11), AdViews.dsp(11), "reader_feed", "u", null, null, null, null)

    /** Hermes's config enables Kuaishou; a config that disables it fails its requests until one enables it again. */
    @Before
    fun init() {
        AdViews.initHermes(provider)
        // Init with the DSP config's enabled flag cleared fails. The feed request that follows
        // then fails with DspDisabledException for channel 11.
        assertFalse(AdViews.await { provider.init(ADSDKInitParam(AdViews.dsp(11).copy(enabled = false))) }.isSuccess())
        assertEquals(DspDisabledException(11), AdViews.await { provider.provideFeedAD(feed) }.exceptionOrNull())
        assertFalse(provider.updatePersonalAds(true).isSuccess())
        // Init with the unmodified config for channel 11 succeeds, which leaves the provider
        // usable for every test.
        assertTrue(AdViews.await { provider.init(ADSDKInitParam(AdViews.dsp(11))) }.isSuccess())
    }

    @Test
    fun initEnablesTheSdk() {
        // After the enabled init, changing the personal-ads setting succeeds, where it failed in
        // the disabled state during setup.
        assertTrue(provider.updatePersonalAds(false).isSuccess())
    }

    @Test
    fun splashCountsDownToTimeOverAndItsSkipEndsIt() {
        // Each pass builds a fresh screen. With false the splash is left to run out, and with true
        // its skip control is pressed; AdViews.splashEnds checks both.
        for (skip in listOf(false, true)) {
            val (activity, container) = AdViews.screen()
            val params = SplashADParams(WeakReference(activity), WeakReference(container), AdViews.slot("7000002", 11), "cold", "u", AdViews.dsp(11), null, 3000, null)
            // The splash ad must be provided before its holder can be created. getOrNull()!! fails
            // the test if the request failed.
            val holder = provider.createSplashADHolder(params, AdViews.await { provider.provideSplashAD(params) }.getOrNull()!!)
            AdViews.splashEnds(holder, container, "快手开屏广告 7000002", skip)
        }
    }

    @Test
    fun feedAdPassesTheAuditAndFillsTheTemplate() {
        val ads = AdViews.await { provider.provideFeedAD(feed) }.getOrNull()!!
        var checked: List<CheckResult<HermesAD.Native>>? = null
        provider.provideADReportFilter().reportNative(ads) { checked = it }
        // The audit answers through a callback that does not run before reportNative returns, so
        // the test waits for it.
        Await.until { checked != null }
        assertTrue(checked!!.single().auditID >= 1000)
        // a second ad with the same picture is checked as well
        checked = null
        // A copy of the same ad with id 2 is appended, so two ads sharing one picture go through
        // the audit together. Both must get audit ids.
        provider.provideADReportFilter().reportNative(ads + (ads.single() as KuaishouNative).copy(id = 2)) { checked = it }
        Await.until { checked != null }
        assertEquals(2, checked!!.count { it.auditID >= 1000 })

        // The holder wraps the single provided ad. feedFillsTheTemplate checks the rendered text
        // and the SDK Show impression.
        val holder = provider.createFeedADHolder(feed, ads.single())
        AdViews.feedFillsTheTemplate(holder, "快手广告 7000001", ADEvent.Impression.SDK.Show())
    }

    @Test
    fun rewardInterstitialAndDrawRenderInTheActivity() {
        val (activity, container) = AdViews.screen()
        val reward = RewardADParams(AdViews.slot("7000003", 11), AdViews.dsp(11), "reward_1", "金币", 10, uuid = "u")
        val rewardHolder = provider.createRewardADHolder(reward, AdViews.await { provider.provideRewardAD(reward) }.getOrNull()!!)
        AdViews.rewardPlaysAndCloses(rewardHolder, activity)

        val inter = InterstitialADParams(WeakReference(activity), AdViews.slot("7000004", 11), AdViews.dsp(11), "inter", "u", null, null, null, null)
        // Interstitial requests return a list, and the single ad in it becomes the holder.
        val interHolder = provider.createInterstitialADHolder(inter, AdViews.await { provider.provideInterstitialAD(inter) }.getOrNull()!!.single())
        var none: List<CheckResult<HermesAD.InterstitialAD>>? = null
        // An empty list is answered with an empty result before the next line runs, so no wait is
        // needed.
        provider.provideADReportFilter().reportInterstitial(emptyList()) { none = it }
        assertEquals(emptyList<CheckResult<HermesAD.InterstitialAD>>(), none)
        // Events are collected before render, so the Show raised while rendering is captured.
        val interEvents = AdViews.events(interHolder)
        interHolder.render(activity)
        assertTrue(AdViews.texts(activity.window.decorView).contains("快手插屏视频 7000004"))
        assertTrue(interEvents.toString(), interEvents.contains(ADEvent.Show))

        val draw = DrawADParams(WeakReference(activity), AdViews.slot("7000005", 11), AdViews.dsp(11), "draw_1", "u", null, true)
        val drawHolder = provider.createDrawADHolder(draw, AdViews.await { provider.provideDrawAD(draw) }.getOrNull()!!.single())
        val drawEvents = AdViews.events(drawHolder)
        // The draw view must be in the container before its text is searched and its SDK Show
        // impression is expected.
        container.addView(drawHolder.getDrawView(activity, null))
        AdViews.pass(0)
        assertTrue(AdViews.texts(container).contains("快手视频广告 7000005"))
        assertTrue(drawEvents.toString(), drawEvents.contains(ADEvent.Impression.SDK.Show()))
    }
}
