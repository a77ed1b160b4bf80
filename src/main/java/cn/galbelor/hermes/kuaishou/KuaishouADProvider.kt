/*
 * Adapts an ad SDK to the shared ADProvider contract. init stores the config's enabled flag,
 * initializes the SDK once through sdkManager, and on success registers activity lifecycle
 * callbacks on the application. Each supported provide method checks that flag, then hands loading
 * to its format's creator; the splash, reward, banner and interstitial creators share one report
 * filter. The create holder methods wrap a loaded ad in an SDK-specific holder built from the
 * event tracker and, for most formats, device info. init must run first, because enabled starts
 * false and the provide methods fail with DspDisabledException until a config enables them.
 */
package cn.galbelor.hermes.kuaishou

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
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
import cn.galbelor.hermes.kuaishou.holder.KuaishouDrawADHolder
import cn.galbelor.hermes.kuaishou.holder.KuaishouInterstitialADHolder
import cn.galbelor.hermes.kuaishou.holder.KuaishouNativeADHolder
import cn.galbelor.hermes.kuaishou.holder.KuaishouRewardADHolder
import cn.galbelor.hermes.kuaishou.holder.KuaishouSplashADHolder
import java.util.concurrent.atomic.AtomicBoolean

class KuaishouADProvider internal constructor(
    private val application: Application,
    private val isDebug: Boolean = false,
    private val infoProvider: AppInfoProvider,
) : ADProvider(11, "kuaishou_sdk", "3.3.31") {

    /**
     * Mirrors the config from the latest init call, including a later call that disables it, and
     * gates every provide method and updatePersonalAds.
     */
    private val enabled = AtomicBoolean(false)
    /**
     * Becomes true only when the SDK init result holds exactly true, so a repeated init call can
     * return early.
     */
    private val initialized = AtomicBoolean(false)

    private val sdkManager = KuaishouSdkManager()

    /**
     * The same filter instance goes to four creators and is also returned by
     * provideADReportFilter, so reports from those formats pass through one filter.
     */
    private val reportFilter = KuaishouADReportFilter(apiRequestProvider())

    private val splashCreator = SplashADCreator(reportFilter)

    private val feedCreator = FeedADCreator()

    private val drawCreator = DrawADCreator()

    private val rewardCreator = RewardADCreator(application, reportFilter)

    private val bannerCreator = BannerADCreator(reportFilter)

    private val interstitialCreator = InterstitialADCreator(reportFilter)

    override fun createBannerADHolder(param: BannerADParams, ad: HermesAD.Native): NativeADHolder {
        // Banner and feed ads both arrive as HermesAD.Native, so both wrap them in the same native
        // holder type. The second call invokes whatever globalEventTracker() and
        // deviceInfoProvider() return, so each holder is given the value current at creation time.
        return KuaishouNativeADHolder(
            this,
            globalEventTracker()(),
            deviceInfoProvider()()
        ).apply {
            setData(ad)
        }
    }

    override fun createCustomADHolder(param: CustomADParams, ad: HermesAD.Custom): CustomADHolder {
        // Custom ads are unsupported here, matching provideCustomAD.
        throw UnsupportedOperationException("Kuaishou SDK not support custom AD")
    }

    override fun createDrawADHolder(param: DrawADParams, ad: HermesAD.Draw): DrawADHolder {
        return KuaishouDrawADHolder(
            this,
            globalEventTracker()(),
            deviceInfoProvider()()
        ).apply {
            setData(ad)
        }
    }

    override fun createFeedADHolder(param: FeedADParams, ad: HermesAD.Native): NativeADHolder {
        return KuaishouNativeADHolder(
            this,
            globalEventTracker()(),
            deviceInfoProvider()()
        ).apply {
            setData(ad)
        }
    }

    override fun createInterstitialADHolder(
        param: InterstitialADParams,
        ad: HermesAD.InterstitialAD
    ): InterstitialADHolder {
        return KuaishouInterstitialADHolder(
            application,
            this,
            globalEventTracker()(),
            deviceInfoProvider()(),
        ).apply {
            setData(ad)
        }
    }

    override fun createRewardADHolder(param: RewardADParams, ad: HermesAD.Reward): RewardADHolder {
        // Unlike the other holders, the reward holder is built without device info.
        return KuaishouRewardADHolder(
            this,
            globalEventTracker()(),
        ).apply {
            setData(ad)
        }
    }

    override fun createSplashADHolder(param: SplashADParams, ad: HermesAD.Splash): SplashADHolder {
        return KuaishouSplashADHolder(this, globalEventTracker()()).apply {
            // Any splash ad that is not a KuaishouSplash leaves the holder without data, and the
            // holder is still returned.
            if (ad is KuaishouSplash) {
                setData(ad)
            }
        }
    }

    override suspend fun init(param: ADSDKInitParam): Result<Boolean> {
        // The flag is stored before the enabled check so that a disabling config also switches off
        // a provider that was already initialized.
        enabled.set(param.config.enabled)

        if (!param.config.enabled) {
            return Result.failure(DspDisabledException(11))
        }

        // A second call after a successful init skips SDK setup, so the lifecycle callbacks below
        // are not registered again by that call.
        if (initialized.get()) {
            return Result.success(true)
        }

        return sdkManager.init(
            application,
            isDebug,
            deviceInfoProvider(),
            infoProvider,
            param
        ).also { result ->
            initialized.set(result.getOrNull() == true)

            if (result.isSuccess()) {
                // lifecycleCallbacks is declared further down, but its initializer has run by the
                // time init is called on a constructed instance.
                application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            }
        }

    }

    override fun provideADReportFilter(): ADReportFilter {
        return reportFilter
    }

    override suspend fun provideBannerAD(param: BannerADParams): Result<List<HermesAD.Native>> {
        // The base implementation runs before the enabled check, and its return value is ignored.
        super.provideBannerAD(param)

        if (!enabled.get()) {
            return Result.failure(DspDisabledException(11))
        }

        return bannerCreator.create(param)
    }

    override suspend fun provideCustomAD(param: CustomADParams): Result<HermesAD.Custom> {
        super.provideCustomAD(param)

        // The base call still runs before this throw.
        throw UnsupportedOperationException("Kuaishou SDK not support custom AD")
    }

    override suspend fun provideDrawAD(param: DrawADParams): Result<List<HermesAD.Draw>> {
        super.provideDrawAD(param)

        if (!enabled.get()) {
            return Result.failure(DspDisabledException(11))
        }

        return drawCreator.create(param)
    }

    override suspend fun provideFeedAD(param: FeedADParams): Result<List<HermesAD.Native>> {
        super.provideFeedAD(param)

        if (!enabled.get()) {
            return Result.failure(DspDisabledException(11))
        }

        return feedCreator.create(param)
    }

    override suspend fun provideInterstitialAD(param: InterstitialADParams): Result<List<HermesAD.InterstitialAD>> {
        super.provideInterstitialAD(param)

        if (!enabled.get()) {
            return Result.failure(DspDisabledException(11))
        }

        return interstitialCreator.create(param)
    }

    override suspend fun provideRewardAD(param: RewardADParams): Result<HermesAD.Reward> {
        super.provideRewardAD(param)

        if (!enabled.get()) {
            return Result.failure(DspDisabledException(11))
        }

        return rewardCreator.create(param)
    }

    override suspend fun provideSplashAD(param: SplashADParams): Result<HermesAD.Splash> {
        super.provideSplashAD(param)

        if (!enabled.get()) {
            return Result.failure(DspDisabledException(11))
        }

        // Only the splash path catches throwables from its creator and turns them into a failed
        // Result; the other creators' exceptions reach the caller.
        return try {
            splashCreator.create(param)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override fun updatePersonalAds(isPersonalAds: Boolean): Result<Boolean> {
        if (!enabled.get()) {
            // While disabled, the preference is not forwarded to the SDK, and the caller gets a
            // failure instead.
            return Result.failure(UnsupportedOperationException("Kuaishou SDK not support updatePersonalAds"))
        }

        sdkManager.updatePersonalAds(isPersonalAds)
        return Result.success(true)
    }

    /**
     * Registered on the application only after a successful init; only onActivityStarted has a
     * body.
     */
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            // Hook the web client of the first WebView inside the SDK's ad web page activity
            if (activity::class.java.name == "com.kwad.sdk.api.proxy.app.AdWebViewActivity") {
                // Walks every descendant of the decor view through getAllChildView and keeps the
                // first WebView. A decor view that is not a ViewGroup, or one without a WebView,
                // yields null and nothing is hooked. Because this runs on every start, the hook
                // can be applied again when the same activity restarts.
                activity.window.decorView.let {
                    if (it is ViewGroup) {
                        it.getAllChildView().firstOrNull { child -> child is WebView }
                    } else {
                        null
                    }
                }?.let {
                    hookWebClient(it as WebView)
                }
            }
        }

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStopped(activity: Activity) {
        }
    }

    companion object {
        fun create(
            application: Application,
            isDebug: Boolean = false,
            infoProvider: AppInfoProvider = object : AppInfoProvider {
                override fun appName(): String {
                    // The name falls back in order: the package manager's label for the app, then
                    // applicationInfo.name, then the package name.
                    return application.applicationInfo?.let {
                        val pm = application.packageManager
                        pm?.getApplicationLabel(it)?.toString() ?: it.name
                    } ?: application.packageName
                }
            }
        ): KuaishouADProvider {
            // The constructor is internal, so this factory is the way outside code builds a
            // provider, with a default app-name source.
            return KuaishouADProvider(application, isDebug, infoProvider)
        }
    }

}
