/*
 * Adapts the Pangle ad SDK to the ADProvider contract. init records whether the DSP is enabled and
 * starts PangleInitializer at most once per instance. The banner, feed, interstitial, reward and
 * splash requests check that flag, then hand off to a per-format loader, and the create*ADHolder
 * methods wrap each returned HermesAD in a Pangle holder through setData. One reportFilter is
 * shared by the splash, reward and banner loaders and is exposed through provideADReportFilter.
 * init has to run first: enabled starts false, so every gated request fails with
 * DspDisabledException until init sees an enabled config.
 */
package cn.galbelor.hermes.pangle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.exception.DspDisabledException
import cn.galbelor.hermes.core.exception.DspNotInitializedException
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
import cn.galbelor.hermes.pangle.holder.PangleDrawADHolder
import cn.galbelor.hermes.pangle.holder.PangleInterstitialADHolder
import cn.galbelor.hermes.pangle.holder.PangleNativeADHolder
import cn.galbelor.hermes.pangle.holder.PangleRewardADHolder
import cn.galbelor.hermes.pangle.holder.PangleSplashADHolder
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The same 1 passed to ADProvider is given to every DspDisabledException and
 * DspNotInitializedException raised in this class.
 */
class PangleADProvider(
    private val application: Application,
    private val debugMode: Boolean = false,
    private val infoProvider: AppInfoProvider,
) : ADProvider(
    1,
    "toutiao_sdk",
    "4.8.0.8"
) {
    /**
     * Overwritten from the config on every init call, repeated ones included, so a later disabled
     * config switches off requests even after a successful init.
     */
    private val enabled = AtomicBoolean(false)
    /**
     * Set before initializer.init runs and never cleared in this class, so a second init during or
     * after the first never starts the initializer again.
     */
    private val initStarted = AtomicBoolean(false)
    private val initializer = PangleInitializer(debugMode = debugMode)

    /**
     * A single instance, so report filtering is the same for loader-made ads and for the filter
     * handed out by provideADReportFilter.
     */
    private val reportFilter = PangleADReportFilter(apiRequestProvider())

    private val splashLoader = SplashADLoader(reportFilter)
    private val feedLoader = FeedADLoader()
    private val drawHelper = PangleDrawHelper()
    private val rewardLoader = RewardADLoader(
        application = application,
        reportFilter = reportFilter
    )
    private val bannerLoader = BannerADLoader(reportFilter)
    private val interstitialLoader = InterstitialADLoader()

    /**
     * Banner and feed holders are built the same way; globalEventTracker() and
     * deviceInfoProvider() each return a function, which is invoked here so the holder receives
     * the current value at creation.
     */
    override fun createBannerADHolder(
        param: BannerADParams,
        ad: HermesAD.Native
    ): NativeADHolder {
        return PangleNativeADHolder(
            this,
            globalEventTracker()(),
            deviceInfoProvider()()
        ).apply {
            setData(ad)
        }
    }

    /**
     * Custom ads are never supported, so this always throws instead of returning a holder.
     */
    override fun createCustomADHolder(
        param: CustomADParams,
        ad: HermesAD.Custom
    ): CustomADHolder {
        throw UnsupportedOperationException("Pangle SDK not support custom AD")
    }

    override fun createDrawADHolder(
        param: DrawADParams,
        ad: HermesAD.Draw
    ): DrawADHolder {
        return PangleDrawADHolder(
            this,
            globalEventTracker()(),
            deviceInfoProvider()()
        ).apply {
            setData(ad)
        }
    }

    override fun createFeedADHolder(
        param: FeedADParams,
        ad: HermesAD.Native
    ): NativeADHolder {
        return PangleNativeADHolder(
            this,
            globalEventTracker()(),
            deviceInfoProvider()()
        ).apply {
            setData(ad)
        }
    }

    /**
     * Unlike the other holders, the interstitial holder also receives the Application.
     */
    override fun createInterstitialADHolder(
        param: InterstitialADParams,
        ad: HermesAD.InterstitialAD
    ): InterstitialADHolder {
        return PangleInterstitialADHolder(
            application,
            this,
            globalEventTracker()(),
            deviceInfoProvider()()
        ).apply {
            setData(ad)
        }
    }

    /**
     * Reward and splash holders get only the event tracker, not device info.
     */
    override fun createRewardADHolder(
        param: RewardADParams,
        ad: HermesAD.Reward
    ): RewardADHolder {
        return PangleRewardADHolder(
            this,
            globalEventTracker()()
        ).apply {
            setData(ad)
        }
    }

    override fun createSplashADHolder(
        param: SplashADParams,
        ad: HermesAD.Splash
    ): SplashADHolder {
        return PangleSplashADHolder(
            this,
            globalEventTracker()()
        ).apply {
            // Only a PangleSplash is given to setData; any other Splash implementation leaves the
            // returned holder with no data.
            if (ad is PangleSplash) {
                setData(ad)
            }
        }
    }

    /**
     * Example: the first call with an enabled config sets initStarted and returns the
     * initializer's result; a later call returns success if the companion initialized flag is
     * true, otherwise DspNotInitializedException; a disabled config fails before either check.
     */
    override suspend fun init(param: ADSDKInitParam): Result<Boolean> {
        enabled.set(param.config.enabled)
        if (!param.config.enabled) {
            return Result.failure(DspDisabledException(1))
        }

        if (initStarted.get()) {
            return if (initialized.get()) {
                Result.success(true)
            } else {
                Result.failure(DspNotInitializedException(1))
            }
        }

        // Marked before the suspend call so a concurrent or repeated init takes the early-return
        // branch instead of initializing twice.
        initStarted.set(true)
        return initializer.init(
            application,
            deviceInfoProvider(),
            infoProvider,
            param,
            activityCallbacks
        )
    }

    override fun provideADReportFilter(): ADReportFilter {
        return reportFilter
    }

    override suspend fun provideBannerAD(param: BannerADParams): Result<List<HermesAD.Native>> {
        // The base implementation is called first on every request, before the enabled check.
        super.provideBannerAD(param)

        if (!enabled.get()) {
            return Result.failure(DspDisabledException(1))
        }

        return bannerLoader.create(param)
    }

    override suspend fun provideCustomAD(param: CustomADParams): Result<HermesAD.Custom> {
        super.provideCustomAD(param)

        throw UnsupportedOperationException("Pangle SDK not support custom AD")
    }

    override suspend fun provideDrawAD(param: DrawADParams): Result<List<HermesAD.Draw>> {
        super.provideDrawAD(param)

        // Draw ads always fail with DspDisabledException, whatever the enabled flag says.
        return Result.failure(DspDisabledException(1))
    }

    override suspend fun provideFeedAD(param: FeedADParams): Result<List<HermesAD.Native>> {
        super.provideFeedAD(param)

        if (!enabled.get()) {
            return Result.failure(DspDisabledException(1))
        }

        return feedLoader.create(param)
    }

    override suspend fun provideInterstitialAD(param: InterstitialADParams): Result<List<HermesAD.InterstitialAD>> {
        super.provideInterstitialAD(param)

        if (!enabled.get()) {
            return Result.failure(DspDisabledException(1))
        }

        return interstitialLoader.create(param)
    }

    override suspend fun provideRewardAD(param: RewardADParams): Result<HermesAD.Reward> {
        super.provideRewardAD(param)

        if (!enabled.get()) {
            return Result.failure(DspDisabledException(1))
        }

        return rewardLoader.create(param)
    }

    override suspend fun provideSplashAD(param: SplashADParams): Result<HermesAD.Splash> {
        super.provideSplashAD(param)

        if (!enabled.get()) {
            return Result.failure(DspDisabledException(1))
        }
        // Only the splash path turns a thrown exception into a failed Result; the other loaders'
        // exceptions reach the caller.
        return try {
            splashLoader.create(param)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * When the DSP is disabled this returns a failure rather than throwing, and the initializer is
     * left untouched.
     */
    override fun updatePersonalAds(isPersonalAds: Boolean): Result<Boolean> {
        if (!enabled.get()) {
            return Result.failure(
                UnsupportedOperationException("Pangle SDK not support updatePersonalAds")
            )
        }
        initializer.updatePersonalAds(isPersonalAds)

        return Result.success(true)
    }

    /**
     * Built during construction, before any init call can pass it to the initializer; of its
     * callbacks only onActivityStarted does any work.
     */
    private val activityCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) {
        }

        // Hooks the first WebView found in the Pangle SDK's web page activity
        override fun onActivityStarted(activity: Activity) {
            // Matches the activity by its exact class name, so subclasses or renamed activities
            // are not hooked.
            if (activity.javaClass.name == "com.bytedance.sdk.openadsdk.activity.base.TTWebPageActivity") {
                val rootView = activity.window.decorView as? ViewGroup
                // Walks all views under the decor view and takes the first WebView; any later
                // WebViews in the same activity are ignored.
                val webView = rootView?.let { it.getAllChildView() }
                    ?.firstOrNull {
                        it is WebView
                    } as? WebView

                if (webView != null) {
                    hookWebClient(webView)
                }
            }
        }

        override fun onActivityStopped(activity: Activity) {

        }
    }

    companion object {

        /**
         * Lives in the companion, so one flag is shared by all provider instances; init only reads
         * it here.
         */
        val initialized = AtomicBoolean(false)

        /**
         * Factory that adds a default AppInfoProvider, so callers need only pass the Application.
         */
        fun create(
            application: Application,
            debugMode: Boolean = false,
            infoProvider: AppInfoProvider = object : AppInfoProvider {
                override fun appName(): String {
                    val applicationInfo = application.applicationInfo
                    // Falls back in order: the package manager's label, then applicationInfo.name,
                    // then the package name; for example a missing label and a null name give the
                    // package name.
                    return applicationInfo?.let { application.packageManager?.getApplicationLabel(it)?.toString() }
                        ?: applicationInfo?.name
                        ?: application.packageName
                }
            }
        ): PangleADProvider {
            return PangleADProvider(
                application = application,
                debugMode = debugMode,
                infoProvider = infoProvider
            )
        }
    }
}
