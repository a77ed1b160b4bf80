/*
 * Adapts the Tencent ad SDK to the Hermes ADProvider contract. init stores the enabled flag from
 * config, starts the SDK once through TencentSDKManager, and then registers an activity lifecycle
 * listener. Each provide method runs the base implementation first. It then fails with
 * DspDisabledException unless the last init saw the config enabled; otherwise it delegates to the
 * creator for that ad type. The matching create*Holder method wraps the returned ad in a new
 * Tencent holder, and custom ads are rejected by throwing on both paths.
 */
package cn.galbelor.hermes.tencent

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import cn.galbelor.hermes.core.Hermes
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
import cn.galbelor.hermes.tencent.holder.TencentDrawADHolder
import cn.galbelor.hermes.tencent.holder.TencentInterstitialADHolder
import cn.galbelor.hermes.tencent.holder.TencentNativeADHolder
import cn.galbelor.hermes.tencent.holder.TencentRewardADHolder
import cn.galbelor.hermes.tencent.holder.TencentSplashADHolder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Registers with the base class under the fixed id 2, the name tencent_sdk and a version string;
 * every DspDisabledException raised here carries the same id.
 */
class TencentADProvider(
    private val application: Application, debugMode: Boolean = false
) : ADProvider(
    2,
    "tencent_sdk",
    "4.491.1361"
) {

    companion object {

        fun create(application: Application, debugMode: Boolean = false): TencentADProvider {
            return TencentADProvider(application, debugMode)
        }

    }

    /**
     * Mirrors config.enabled from the most recent init call. It stays false until init runs, and a
     * later init can turn it off again; every provide method and updatePersonalAds checks it.
     */
    private val enabled = AtomicBoolean(false)
    /**
     * Set only from the SDK init result, so a failed or false result leaves it false and lets the
     * next init retry the SDK.
     */
    private val initialized = AtomicBoolean(false)

    private val sdkManager = TencentSDKManager()

    /**
     * 请求上报过滤
     */
    private val reportFilter = TencentADReportFilter(apiRequestProvider())


    /**
     * The creators are built once with the provider and reused for every request; only the splash
     * and reward creators take constructor arguments.
     */
    private val splashADCreator = TencentSplashADCreator(Hermes)
    private val feedADCreator = TencentFeedADCreator()
    private val rewardADCreator = TencentRewardADCreator(application)
    private val bannerADCreator = TencentBannerADCreator()
    private val drawADCreator = TencentDrawADCreator()
    private val interstitialADCreator = TencentInterstitialADCreator()


    private val activityCallbacks = ADActivityCallbacks()

    override suspend fun init(param: ADSDKInitParam): Result<Boolean> {
        // Stored before any check, so a disabled config also blocks later provide calls even when
        // the SDK is already initialized.
        enabled.set(param.config.enabled)

        if (!param.config.enabled) {
            return Result.failure(DspDisabledException(2))
        }

        // A repeated init with an enabled config skips the SDK and does not register the callbacks
        // again.
        if (initialized.get()) {
            return Result.success(true)
        }

        return sdkManager.init(application, param).also { result ->
            initialized.set(result.getOrNull() ?: false)
            if (result.isSuccess()) {
                application.registerActivityLifecycleCallbacks(activityCallbacks)
            }
        }
    }

    override fun provideADReportFilter(): ADReportFilter {
        return reportFilter
    }

    override suspend fun provideBannerAD(param: BannerADParams): Result<List<HermesAD.Native>> {
        // The base call runs before the enabled check, so it happens even when the request is then
        // rejected; every provide method keeps this order.
        super.provideBannerAD(param)

        if (!enabled.get()) {
            return Result.failure(DspDisabledException(2))
        }

        // Exceptions thrown by the creator reach the caller here; only provideSplashAD turns them
        // into a failed Result.
        return bannerADCreator.create(param)
    }


    override suspend fun provideCustomAD(param: CustomADParams): Result<HermesAD.Custom> {
        super.provideCustomAD(param)
        // Throws instead of returning Result.failure, so callers must catch it; the base call
        // still runs first.
        throw UnsupportedOperationException("Tencent SDK not support custom AD")
    }

    override suspend fun provideDrawAD(param: DrawADParams): Result<List<HermesAD.Draw>> {
        super.provideDrawAD(param)

        if (!enabled.get()) {
            return Result.failure(DspDisabledException(2))
        }

        return drawADCreator.create(param)
    }

    override suspend fun provideFeedAD(param: FeedADParams): Result<List<HermesAD.Native>> {
        super.provideFeedAD(param)

        if (!enabled.get()) {
            return Result.failure(DspDisabledException(2))
        }

        return feedADCreator.create(param)
    }

    override suspend fun provideInterstitialAD(param: InterstitialADParams): Result<List<HermesAD.InterstitialAD>> {
        super.provideInterstitialAD(param)

        if (!enabled.get()) {
            return Result.failure(DspDisabledException(2))
        }

        return interstitialADCreator.create(param)
    }

    override suspend fun provideRewardAD(param: RewardADParams): Result<HermesAD.Reward> {
        super.provideRewardAD(param)

        if (!enabled.get()) {
            return Result.failure(DspDisabledException(2))
        }

        return rewardADCreator.create(param)
    }

    override suspend fun provideSplashAD(param: SplashADParams): Result<HermesAD.Splash> {
        super.provideSplashAD(param)

        if (!enabled.get()) {
            return Result.failure(DspDisabledException(2))
        }

        // Any Throwable from the splash creator, not just an Exception, is returned as
        // Result.failure.
        return try {
            splashADCreator.create(param)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }


    override fun createBannerADHolder(
        param: BannerADParams, ad: HermesAD.Native
    ): NativeADHolder {
        // Each call builds a new holder and invokes the tracker and device-info providers again,
        // then loads the ad with setData before returning it.
        return TencentNativeADHolder(application, this, globalEventTracker().invoke(), deviceInfoProvider().invoke())
            .also { it.setData(ad) }
    }

    override fun createCustomADHolder(
        param: CustomADParams, ad: HermesAD.Custom
    ): CustomADHolder {
        throw UnsupportedOperationException("Tencent SDK not support custom AD")
    }

    override fun createDrawADHolder(
        param: DrawADParams, ad: HermesAD.Draw
    ): DrawADHolder {
        return TencentDrawADHolder(application, this, globalEventTracker().invoke(), deviceInfoProvider().invoke())
            .also { it.setData(ad) }
    }

    override fun createFeedADHolder(
        param: FeedADParams, ad: HermesAD.Native
    ): NativeADHolder {
        return TencentNativeADHolder(application, this, globalEventTracker().invoke(), deviceInfoProvider().invoke())
            .also { it.setData(ad) }
    }

    override fun createInterstitialADHolder(
        param: InterstitialADParams, ad: HermesAD.InterstitialAD
    ): InterstitialADHolder {
        return TencentInterstitialADHolder(
            application, this, globalEventTracker().invoke(), deviceInfoProvider().invoke()
        ).also { it.setData(ad) }
    }

    override fun createRewardADHolder(
        param: RewardADParams, ad: HermesAD.Reward
    ): RewardADHolder {
        // Unlike the native, draw and interstitial holders, the reward holder takes neither the
        // application nor device info.
        return TencentRewardADHolder(this, globalEventTracker().invoke()).also { it.setData(ad) }
    }

    override fun createSplashADHolder(
        param: SplashADParams, ad: HermesAD.Splash
    ): SplashADHolder {
        return TencentSplashADHolder(
            this,
            globalEventTracker().invoke(),
        ).also { if (ad is TencentSplashAD) it.setData(ad) }
    }

    override fun updatePersonalAds(isPersonalAds: Boolean): Result<Boolean> {
        // Gated only on enabled and not on initialized, so it reaches the SDK manager even when
        // init has not succeeded.
        if (!enabled.get()) {
            return Result.failure(UnsupportedOperationException("Tencent SDK not support updatePersonalAds"))
        }
        sdkManager.updatePersonalAds(isPersonalAds)
        return Result.success(true)
    }

    /**
     * Only onActivityStarted does any work; the other callbacks are required by the interface and
     * left empty.
     */
    private inner class ADActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
            // Matches the exact runtime class names of the two SDK ad activities, so subclasses
            // and all other activities are ignored.
            if (activity::class.java.name == "com.qq.e.ads.ADActivity" || activity::class.java.name == "com.qq.e.ads.PortraitADActivity") {
                // Searches the views returned by getAllChildView and passes only the first WebView
                // to hookWebClient. If the decor view is not a ViewGroup or holds no WebView,
                // nothing happens. This runs on every start, so a restarted ad activity is handled
                // again.
                activity.window.decorView.let { it as? ViewGroup }
                    ?.getAllChildView()
                    ?.firstNotNullOfOrNull { it as? WebView }
                    ?.let { webView -> hookWebClient(webView) }
            }
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

}
