/*
 * Drives Hermes.init against the stub backend with providers that only record the init params they
 * receive. initHermes starts the backend, calls init with a callback that stores its Boolean, and
 * waits until that value arrives; other tests reuse it to set Hermes up. The test checks that each
 * provider gets the backend config stored under its key. It also checks that a native request runs
 * through the feed strategy and fails at the disabled channel.
 */
package cn.galbelor.hermes.core

import cn.galbelor.hermes.core.exception.DspDisabledException
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.*
import com.welvodor.breader.Await
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Hermes.init as the app calls it (BKZuiYouImpl.init): the app hands in its providers. */
@RunWith(RobolectricTestRunner::class)
class HermesTest {
    /** A provider as the app hands one in; it serves no ads. */
    class AppProvider(channel: Int, key: String) : ADProvider(channel, key, "1") {
        /**
         * Set by init, so a null here means Hermes never initialised this provider.
         */
        var initParam: ADSDKInitParam? = null
        /**
         * Always reports success; any request that reaches one of the holder factories below
         * throws.
         */
        override suspend fun init(param: ADSDKInitParam): Result<Boolean> = Result.success(true).also { initParam = param }
        override fun updatePersonalAds(isPersonalAds: Boolean) = Result.success(true)
        override fun provideADReportFilter(): ADReportFilter = throw UnsupportedOperationException()
        override fun createFeedADHolder(param: FeedADParams, ad: HermesAD.Native) = throw UnsupportedOperationException()
        override fun createCustomADHolder(param: CustomADParams, ad: HermesAD.Custom) = throw UnsupportedOperationException()
        override fun createDrawADHolder(param: DrawADParams, ad: HermesAD.Draw) = throw UnsupportedOperationException()
        override fun createBannerADHolder(param: BannerADParams, ad: HermesAD.Native) = throw UnsupportedOperationException()
        override fun createSplashADHolder(param: SplashADParams, ad: HermesAD.Splash) = throw UnsupportedOperationException()
        override fun createRewardADHolder(param: RewardADParams, ad: HermesAD.Reward) = throw UnsupportedOperationException()
        override fun createInterstitialADHolder(param: InterstitialADParams, ad: HermesAD.InterstitialAD) = throw UnsupportedOperationException()
    }

    companion object {
        fun initHermes(vararg providers: ADProvider): Boolean? {
            server.BackendServer.start()
            var success: Boolean? = null
            Hermes.init(RuntimeEnvironment.getApplication(), "breader", arrayOf(*providers),
                object : Callback<Boolean> { override fun invoke(data: Boolean) { success = data } })
            Await.until { success != null }
            return success
        }
    }

    @Test
    fun initInjectsProvidersWithTheirConfigAndDisabledOneFails() {
        val pangle = AppProvider(1, "toutiao_sdk")
        val sigmob = AppProvider(30, "sigmob_sdk")
        // Init succeeds as a whole even though the second provider's config is disabled; that
        // provider still receives its params, with enabled false.
        assertEquals(true, initHermes(pangle, sigmob))
        // Both checks read the backend's toutiao_sdk entry, the key this provider was created
        // with.
        assertEquals("5000001", pangle.initParam!!.config.appID)
        assertEquals(1, pangle.initParam!!.config.optExtraConfigInt("video_cover_fix"))
        assertFalse(sigmob.initParam!!.config.enabled)
        assertTrue(pangle.commonConfigInfoProvider()().enableDeepLinkHook())
        assertEquals(1, Hermes.getADABConfig().optInt("fix_rollback_splash_removeview"))

        // the feed strategy's slots: channels 2 and 11 (no provider handed in), then 30 (disabled)
        var error: Throwable? = null
        // The success callback fails the test. The error must equal DspDisabledException(30), so
        // the earlier channels without a provider are passed over rather than ending the request.
        Hermes.createNativeAD(RuntimeEnvironment.getApplication(), "reader_feed", null, { fail() }, { error = it })
        Await.until { error != null }
        assertEquals(DspDisabledException(30), error)
    }
}
