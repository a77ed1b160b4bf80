/*
 * Robolectric tests that drive the provider through Hermes, re-initialising Hermes with only this
 * provider before each test. Init reports success for turning personalised ads off. A cold splash
 * renders its title and its skip dismisses it. A feed ad is audited before it is handed out, then
 * fills the native template. The report filter refuses an ad of another channel.
 */
package cn.galbelor.hermes.baidu

import cn.galbelor.hermes.AdViews
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.EndReason
import cn.galbelor.hermes.core.Hermes
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.holder.NativeADHolder
import cn.galbelor.hermes.core.holder.SplashADHolder
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.ADPos
import cn.galbelor.hermes.core.model.ADSlotInfo
import cn.galbelor.hermes.core.model.CheckResult
import cn.galbelor.hermes.core.provider.ADReportFilter
import cn.galbelor.hermes.core.ui.ADContainerLayout
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.AdAuditRoutes

/** The Baidu provider as the app hands it to Hermes: init, splash, feed ads and their audit. */
@RunWith(RobolectricTestRunner::class)
class BaiduADProviderTest {
    private val provider = BaiduADProvider.create(RuntimeEnvironment.getApplication())

    @Before
    fun initThroughHermes() {
        AdViews.initHermes(provider)
    }

    @Test
    fun initStartsTheSdk() {
        assertTrue(provider.updatePersonalAds(false).isSuccess())
    }

    @Test
    fun splashShowsInTheContainerAndItsSkipEndsIt() {
        val (activity, container) = AdViews.screen()
        val holder = AdViews.answer<SplashADHolder> { ok, error -> Hermes.createSplashAD(activity, container, ADPos.Splash.Cold, null, ok, error) }
        val events = AdViews.events(holder)
        holder.render(container)
        assertTrue(AdViews.texts(container).contains("百度开屏广告 6000002"))
        (container.getChildAt(0) as ADContainerLayout).skipButton.performClick()
        assertEquals(EndReason.Normal.Skip, (events.last() as ADEvent.Dismiss).reason)
    }

    @Test
    fun feedAdPassesTheAuditAndFillsTheTemplate() {
        // Clears the stub server's recorded audit reports, so first() below reads the report that
        // this request sends.
        AdAuditRoutes.REPORTS.clear()
        val holder = AdViews.answer<NativeADHolder> { ok, error -> Hermes.createNativeAD(RuntimeEnvironment.getApplication(), "chapter_feed", null, ok, error) }
        assertTrue(holder.get<BaiduNative>()!!.bundle.auditID >= 1000)
        assertTrue(AdAuditRoutes.REPORTS.first().contains("\"sdk_mode\":24"))

        AdViews.feedFillsTheTemplate(holder, "百度广告 6000001", ADEvent.Impression.SDK.Show())
    }

    @Test
    fun reportFilterRefusesOtherNetworksAds() {
        // An ad on sdk_mode 2 stands for another network's ad. The test reads results right after
        // the call, so the callback must run before reportNative returns.
        val other = HermesAD.Native(1, 2, ADBundle(ADSlotInfo("8000001", sdkMode = 2), null, "feed"), "u", true)
        var results: List<CheckResult<HermesAD.Native>>? = null
        provider.provideADReportFilter().reportNative(listOf(other)) { results = it }
        assertEquals(ADReportFilter.ERROR_REPORT_TYPE_MISMATCH, results!!.single().status)
    }
}
