/*
 * Adapts the Baidu ad SDK to the core ADProvider contract. init records whether this DSP is
 * enabled, runs the SDK setup once and, on success, registers activity callbacks. The banner, feed
 * and splash provide methods check the enabled flag and pass requests to their creators; draw and
 * reward requests return failures, and custom requests throw. The holder factories wrap a returned
 * ad in a Baidu holder that uses the global event tracker. init must run before any provide call,
 * because enabled starts false and every gated request fails until then.
 */
package cn.galbelor.hermes.baidu

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import cn.galbelor.hermes.baidu.holder.BaiduNativeADHolder
import cn.galbelor.hermes.baidu.holder.BaiduSplashADHolder
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.exception.DspDisabledException
import cn.galbelor.hermes.core.holder.CustomADHolder
import cn.galbelor.hermes.core.holder.DrawADHolder
import cn.galbelor.hermes.core.holder.InterstitialADHolder
import cn.galbelor.hermes.core.holder.NativeADHolder
import cn.galbelor.hermes.core.holder.RewardADHolder
import cn.galbelor.hermes.core.holder.SplashADHolder
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.ADProvider
import cn.galbelor.hermes.core.provider.ADReportFilter
import cn.galbelor.hermes.core.provider.ADSDKInitParam
import cn.galbelor.hermes.core.provider.BannerADParams
import cn.galbelor.hermes.core.provider.CustomADParams
import cn.galbelor.hermes.core.provider.DrawADParams
import cn.galbelor.hermes.core.provider.FeedADParams
import cn.galbelor.hermes.core.provider.InterstitialADParams
import cn.galbelor.hermes.core.provider.RewardADParams
import cn.galbelor.hermes.core.provider.SplashADParams
import cn.galbelor.hermes.core.util.extension.getAllChildView
import java.util.concurrent.atomic.AtomicBoolean

/**
 * debugMode is used twice: once when the initializer is built, and again as an argument to its
 * init call.
 */
class BaiduADProvider(
    private val application: Application,
    private val debugMode: Boolean = false
) : ADProvider(24, "baidu_sdk", "9.241") {

    companion object {
        fun create(application: Application, debugMode: Boolean = false) = BaiduADProvider(application, debugMode)
    }

    /** 是否启用这个DSP */
    private val enabled = AtomicBoolean(false)
    /**
     * Set to true only when initializer.init returns success(true). After that, later init calls
     * return success(true) without repeating setup or callback registration.
     */
    private val initialized = AtomicBoolean(false)

    private val initializer = BaiduInitializer(debugMode)

    /**
     * apiRequestProvider() is called once, when the provider is constructed, and its result is
     * kept by the filter.
     */
    private val reportFilter = BaiduADReportFilter(apiRequestProvider())
    private val splashADCreator = BaiduSplashADCreator()
    private val adCreator = BaiduADCreator()

    // 为百度广告配置WebViewClient
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {
            // Only this exact SDK activity class is handled; all other activities are ignored.
            // onActivityStarted fires on every start, so the hook runs again each time that
            // activity comes back to the foreground.
            if (activity.javaClass.name.equals("com.baidu.mobads.sdk.api.AppActivity")) {
                val window = activity.window
                val container = window.decorView
                if (container is ViewGroup) {
                    // Collects the descendants of the decor view and passes the first WebView
                    // found to hookWebClient. If there is no WebView, nothing happens.
                    val list = container.getAllChildView()
                    list.filterIsInstance<WebView>()
                        .find {
                            true
                        }
                        ?.also { hookWebClient(it) }
                }
            }
        }

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }


    override suspend fun init(param: ADSDKInitParam): Result<Boolean> {
        // enabled is updated on every init, including after a successful setup. A later init with
        // enabled set to false therefore disables the provide methods without undoing the SDK
        // setup.
        enabled.set(param.config.enabled)
        if (!param.config.enabled) {
            return Result.failure(DspDisabledException(24))
        }
        if (initialized.get()) {
            return Result.success(true)
        }

        val result = initializer.init(application, debugMode, deviceInfoProvider(), param)
        // Both a failure and success(false) leave initialized false, so the next init call retries
        // the SDK setup.
        initialized.set(result.getOrNull() == true)

        if (initialized.get()) {
            // Registration depends on a successful setup, so the WebView hook never runs while the
            // SDK is uninitialized.
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        }
        return result
    }

    override fun provideADReportFilter(): ADReportFilter {
        return reportFilter
    }

    override fun createBannerADHolder(param: BannerADParams, ad: HermesAD.Native): NativeADHolder {
        return BaiduNativeADHolder(
            this,
            globalEventTracker().invoke(),
            deviceInfoProvider().invoke()
        ).apply {
            setData(ad)
        }
    }

    override suspend fun provideBannerAD(param: BannerADParams): Result<List<HermesAD.Native>> {
        super.provideBannerAD(param)

        if (!enabled.get()) {
            return Result.failure(DspDisabledException(24))
        }

        // Banner requests use createBanner, while feed requests use create on the same creator.
        return adCreator.createBanner(param)
    }

    override fun createCustomADHolder(param: CustomADParams, ad: HermesAD.Custom): CustomADHolder {
        throw UnsupportedOperationException("BaiduAD SDK not support custom AD")
    }

    override suspend fun provideCustomAD(param: CustomADParams): Result<HermesAD.Custom> {
        super.provideCustomAD(param)
        throw UnsupportedOperationException("BaiduAD SDK not support custom AD")
    }

    override fun createDrawADHolder(param: DrawADParams, ad: HermesAD.Draw): DrawADHolder {
        throw UnsupportedOperationException("BaiduAD SDK not support custom AD")
    }

    override suspend fun provideDrawAD(param: DrawADParams): Result<List<HermesAD.Draw>> {
        super.provideDrawAD(param)
        // Draw and reward requests return a failure instead of throwing, unlike the custom request
        // path.
        return Result.failure(UnsupportedOperationException("BaiduAD SDK not support Draw AD"))
    }

    override fun createFeedADHolder(param: FeedADParams, ad: HermesAD.Native): NativeADHolder {
        return BaiduNativeADHolder(
            this,
            globalEventTracker().invoke(),
            deviceInfoProvider().invoke()
        ).apply {
            setData(ad)
        }
    }

    override suspend fun provideFeedAD(param: FeedADParams): Result<List<HermesAD.Native>> {
        super.provideFeedAD(param)

        if (!enabled.get()) {
            return Result.failure(DspDisabledException(24))
        }

        // Unlike the splash path, exceptions from this creator are not caught and reach the
        // caller.
        return adCreator.create(param)
    }

    override fun createInterstitialADHolder(
        param: InterstitialADParams,
        ad: HermesAD.InterstitialAD
    ): InterstitialADHolder {
        throw UnsupportedOperationException("BaiduAD SDK not support Interstitial AD")
    }

    override fun createRewardADHolder(param: RewardADParams, ad: HermesAD.Reward): RewardADHolder {
        throw UnsupportedOperationException("BaiduAD SDK not support custom AD")
    }


    override suspend fun provideRewardAD(param: RewardADParams): Result<HermesAD.Reward> {
        super.provideRewardAD(param)
        return Result.failure(UnsupportedOperationException("BaiduAD SDK not support RewardAD"))
    }

    override fun createSplashADHolder(param: SplashADParams, ad: HermesAD.Splash): SplashADHolder {
        // Data is attached only when the ad is a BaiduSplashAD. Any other Splash subtype yields a
        // holder with no data set.
        return BaiduSplashADHolder(this, globalEventTracker().invoke()).also {
            if (ad is BaiduSplashAD) {
                it.setData(ad)
            }
        }
    }

    override suspend fun provideSplashAD(param: SplashADParams): Result<HermesAD.Splash> {
        super.provideSplashAD(param)

        if (!enabled.get()) {
            return Result.failure(DspDisabledException(24))
        }

        // Any Throwable from the splash creator becomes a failed Result, so callers receive errors
        // only through the return value.
        return try {
            splashADCreator.create(param)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override fun updatePersonalAds(isPersonalAds: Boolean): Result<Boolean> {
        if (!enabled.get()) {
            // This checks only the enabled flag, not initialized. A provider that is enabled but
            // not yet set up still forwards the choice to the initializer and returns
            // success(true).
            return Result.failure(UnsupportedOperationException("BaiduAD SDK not support updatePersonalAds"))
        }

        initializer.updatePersonalAds(isPersonalAds)
        return Result.success(true)
    }
}
