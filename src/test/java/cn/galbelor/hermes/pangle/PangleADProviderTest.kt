/*
 * Exercises the Pangle provider both through Hermes's public create calls and directly. The setup
 * hands the provider to Hermes and waits for the provider's static initialized flag, so later
 * calls run against a started SDK. Splash and feed ads are requested through Hermes by ad position
 * or label, which leaves the choice of provider to Hermes. Reward, interstitial and draw requests
 * go straight to the provider with channel 1 params. The feed test also shows that a cached ad for
 * a provider that isn't registered is passed over.
 */
package cn.galbelor.hermes.pangle

import cn.galbelor.hermes.AdViews
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.AdCache
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.EndReason
import cn.galbelor.hermes.core.Hermes
import cn.galbelor.hermes.core.exception.DspDisabledException
import cn.galbelor.hermes.core.holder.NativeADHolder
import cn.galbelor.hermes.core.holder.SplashADHolder
import cn.galbelor.hermes.core.model.ADPos
import cn.galbelor.hermes.core.provider.DrawADParams
import cn.galbelor.hermes.core.provider.InterstitialADParams
import cn.galbelor.hermes.core.provider.RewardADParams
import cn.galbelor.hermes.findViewWithText
import com.welvodor.breader.Await
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.ref.WeakReference

/** The Pangle provider as the app hands it to Hermes: init, splash, feed and audit, reward, interstitial. */
@RunWith(RobolectricTestRunner::class)
class PangleADProviderTest {
    /**
     * The app info provider supplies the app name the provider uses.
     */
    private val provider = PangleADProvider.create(RuntimeEnvironment.getApplication(), infoProvider = object : AppInfoProvider {
        override fun appName() = "示例阅读"
    })

    @Before
    fun initThroughHermes() {
        AdViews.initHermes(provider)
        // Init completes asynchronously, and waiting on the static flag keeps tests from racing
        // it.
        Await.until { PangleADProvider.initialized.get() }
    }

    @Test
    fun initStartsTheSdk() {
        assertTrue(provider.updatePersonalAds(false).isSuccess())
    }

    @Test
    fun splashCountsDownToTimeOverAndItsSkipEndsIt() {
        for (skip in listOf(false, true)) {
            val (activity, container) = AdViews.screen()
            // AdViews.answer turns Hermes's success and error callbacks into the returned holder.
            val holder = AdViews.answer<SplashADHolder> { ok, error -> Hermes.createSplashAD(activity, container, ADPos.Splash.Cold, null, ok, error) }
            AdViews.splashEnds(holder, container, "穿山甲开屏广告 900000001", skip)
        }
    }

    @Test
    fun feedAdPassesTheAuditAndFillsTheTemplate() {
        // an ad cached for Baidu, whose provider is not handed in now, is passed over
        val stale = HermesAD.Native(1, 24, ADBundle(AdViews.slot("6000001", 24), AdViews.dsp(24), "chapter_feed"), "u", true)
        AdCache.put(stale, HermesAD.Native::class.java)
        val holder = AdViews.answer<NativeADHolder> { ok, error -> Hermes.createNativeAD(RuntimeEnvironment.getApplication(), "chapter_feed", null, ok, error) }
        // The stale ad is still not busy afterwards, so the request did not take it.
        assertFalse(stale.isBusy)
        // The holder carries a PangleNative whose bundle went through the audit.
        assertTrue(holder.get<PangleNative>()!!.bundle.auditID >= 1000)

        AdViews.feedFillsTheTemplate(holder, "穿山甲广告 900000004", ADEvent.Impression.SDK.Show())
    }

    @Test
    fun rewardAndInterstitialPlayInTheActivityAndDrawIsOff() {
        val (activity, _) = AdViews.screen()
        val reward = RewardADParams(AdViews.slot("900000002", 1), AdViews.dsp(1), "reward_1", "金币", 10, uuid = "u")
        val rewardHolder = provider.createRewardADHolder(reward, AdViews.await { provider.provideRewardAD(reward) }.getOrNull()!!)
        AdViews.rewardPlaysAndCloses(rewardHolder, activity)

        val inter = InterstitialADParams(WeakReference(activity), AdViews.slot("900000005", 1), AdViews.dsp(1), "inter", "u", null, null, null, null)
        val interHolder = provider.createInterstitialADHolder(inter, AdViews.await { provider.provideInterstitialAD(inter) }.getOrNull()!!.single())
        val interEvents = AdViews.events(interHolder)
        interHolder.render(activity)
        assertTrue(AdViews.texts(activity.window.decorView).contains("穿山甲插屏视频 900000005"))
        // Pressing the skip text on the interstitial ends it, and the last event is a Dismiss with
        // reason Close.
        activity.window.decorView.findViewWithText("跳过").performClick()
        assertEquals(EndReason.Normal.Close, (interEvents.last() as ADEvent.Dismiss).reason)

        val draw = DrawADParams(WeakReference(activity), AdViews.slot("900000003", 1), AdViews.dsp(1), "draw_1", "u", null, true)
        // Draw ads are off for this provider, so the request fails with DspDisabledException for
        // channel 1.
        assertEquals(DspDisabledException(1), AdViews.await { provider.provideDrawAD(draw) }.exceptionOrNull())
    }
}
