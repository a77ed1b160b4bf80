/*
 * Checks the Tencent provider on channel 2, which is handed to Hermes before each test. Splash and
 * feed ads go through Hermes's create calls. A private helper renders a splash into a fresh screen
 * and returns its holder, its event list and the activity, so a test can let the splash run out or
 * press skip. Reward, interstitial and draw ads are requested from the provider directly and
 * turned into holders with the matching create method. They are checked by the text they render
 * and the events they report, and the draw test also runs the audit on a provided list and on an
 * empty one.
 */
package cn.galbelor.hermes.tencent

import android.app.Activity
import cn.galbelor.hermes.AdViews
import cn.galbelor.hermes.findViewWithText
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.EndReason
import cn.galbelor.hermes.core.Hermes
import cn.galbelor.hermes.core.holder.NativeADHolder
import cn.galbelor.hermes.core.holder.SplashADHolder
import cn.galbelor.hermes.core.model.ADPos
import cn.galbelor.hermes.core.model.CheckResult
import cn.galbelor.hermes.core.provider.DrawADParams
import cn.galbelor.hermes.core.provider.InterstitialADParams
import cn.galbelor.hermes.core.provider.RewardADParams
import cn.galbelor.hermes.core.HermesAD
import com.welvodor.breader.Await
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference

/** The Tencent (GDT) provider as the app hands it to Hermes: init, splash, feed, reward, interstitial, draw. */
@RunWith(RobolectricTestRunner::class)
class TencentADProviderTest {
    private val provider = TencentADProvider.create(RuntimeEnvironment.getApplication())

    @Before
    fun initThroughHermes() {
        AdViews.initHermes(provider)
    }

    @Test
    fun initStartsTheSdk() {
        assertTrue(provider.updatePersonalAds(false).isSuccess())
    }

    /**
     * Events are collected before render, so nothing raised while rendering is missed. The splash
     * text must show in the container.
     */
    private fun splash(): Triple<SplashADHolder, List<ADEvent>, Activity> {
        val (activity, container) = AdViews.screen()
        val holder = AdViews.answer<SplashADHolder> { ok, error -> Hermes.createSplashAD(activity, container, ADPos.Splash.Cold, null, ok, error) }
        val events = AdViews.events(holder)
        holder.render(container)
        assertTrue(AdViews.texts(container).contains("广点通开屏广告 8000002"))
        return Triple(holder, events, activity)
    }

    @Test
    fun splashCountsDownToTimeOverAndItsSkipEndsIt() {
        val (_, shown) = splash()
        // AdViews.pass(6) lets the splash run out, and its last event is a Dismiss with reason
        // TimeOver.
        AdViews.pass(6)
        assertEquals(EndReason.Normal.TimeOver, (shown.last() as ADEvent.Dismiss).reason)

        val (_, skipped, activity) = splash()
        // Pressed right after rendering, the skip control reads "跳过 5". Pressing it ends the
        // splash with reason Skip.
        activity.window.decorView.findViewWithText("跳过 5").performClick()
        assertEquals(EndReason.Normal.Skip, (skipped.last() as ADEvent.Dismiss).reason)
    }

    @Test
    fun feedAdPassesTheAuditAndFillsTheTemplate() {
        // The feed request goes through Hermes with the reader_feed label. The TencentNativeAD it
        // provides carries an audit id of at least 1000.
        val holder = AdViews.answer<NativeADHolder> { ok, error -> Hermes.createNativeAD(RuntimeEnvironment.getApplication(), "reader_feed", null, ok, error) }
        assertTrue(holder.get<TencentNativeAD>()!!.bundle.auditID >= 1000)

        // Tencent reports its feed impression as an SDK Exposure event, where the Kuaishou and
        // Pangle tests expect Show.
        AdViews.feedFillsTheTemplate(holder, "广点通广告 8000001", ADEvent.Impression.SDK.Exposure())
    }

    @Test
    fun rewardVideoPlaysInTheActivityAndRewards() {
        val (activity, _) = AdViews.screen()
        // This reward request also sets a user id alongside the uuid.
        val params = RewardADParams(AdViews.slot("8000003", 2), AdViews.dsp(2), "reward_1", "金币", 10, userId = "user", uuid = "u")
        val ad = AdViews.await { provider.provideRewardAD(params) }.getOrNull()!!
        // rewardPlaysAndCloses is also given the text the reward screen must show.
        AdViews.rewardPlaysAndCloses(provider.createRewardADHolder(params, ad), activity, "广点通激励视频 8000003")
    }

    @Test
    fun interstitialShowsOverTheActivity() {
        val (activity, _) = AdViews.screen()
        val params = InterstitialADParams(WeakReference(activity), AdViews.slot("8000004", 2), AdViews.dsp(2), "inter", "u", null, null, null, null)
        val ad = AdViews.await { provider.provideInterstitialAD(params) }.getOrNull()!!.single()
        val holder = provider.createInterstitialADHolder(params, ad)
        val events = AdViews.events(holder)
        holder.render(activity)
        assertTrue(AdViews.texts(activity.window.decorView).contains("广点通插屏广告 8000004"))
        // Rendering raises both Show and an Exposure impression.
        assertTrue(events.toString(), events.contains(ADEvent.Show) && events.contains(ADEvent.Impression.SDK.Exposure()))
        // Pressing the close text ends the ad, and the last event is a Dismiss with reason Close.
        activity.window.decorView.findViewWithText("关闭").performClick()
        assertEquals(EndReason.Normal.Close, (events.last() as ADEvent.Dismiss).reason)
    }

    @Test
    fun drawAdIsAuditedAndPlaysInItsView() {
        val (activity, container) = AdViews.screen()
        val params = DrawADParams(WeakReference(activity), AdViews.slot("8000005", 2), AdViews.dsp(2), "draw_1", "u", null, true)
        val ads = AdViews.await { provider.provideDrawAD(params) }.getOrNull()!!
        var checked: List<CheckResult<HermesAD.Draw>>? = null
        provider.provideADReportFilter().reportDraw(ads) { checked = it }
        // The test waits for the audit callback. An empty list, by contrast, is answered at once
        // with an empty result.
        Await.until { checked != null }
        assertTrue(checked!!.single().auditID >= 1000)
        provider.provideADReportFilter().reportDraw(emptyList()) { checked = it }
        assertEquals(emptyList<CheckResult<HermesAD.Draw>>(), checked)

        val holder = provider.createDrawADHolder(params, ads.single())
        val events = AdViews.events(holder)
        container.addView(holder.getDrawView(activity, null))
        // The draw view shows the ad text, and PlayStart has already been raised when the view is
        // attached.
        assertTrue(AdViews.texts(container).contains("视频 广点通广告 8000005"))
        assertTrue(events.contains(ADEvent.Draw.Video.PlayStart))
    }
}
