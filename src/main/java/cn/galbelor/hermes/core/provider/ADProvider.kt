package cn.galbelor.hermes.core.provider

import android.webkit.WebView
import androidx.annotation.CallSuper
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.holder.CustomADHolder
import cn.galbelor.hermes.core.holder.DrawADHolder
import cn.galbelor.hermes.core.holder.InterstitialADHolder
import cn.galbelor.hermes.core.holder.NativeADHolder
import cn.galbelor.hermes.core.holder.RewardADHolder
import cn.galbelor.hermes.core.holder.SplashADHolder
import cn.galbelor.hermes.core.web.HermesWebViewClient
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.tracker.GlobalADEventTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import unnamed.WebHookInitializer

/**
 * AD 生产者
 *
 * @param channel 渠道 ID
 * @param configKey config 中的 key
 */
abstract class ADProvider(val channel: Int, val configKey: String, val version: String) {

    /**
     * Coroutines in this scope run on the Android main thread, and nothing in this class ever
     * cancels the scope.
     */
    val providerScope = CoroutineScope(Dispatchers.Main)

    /**
     * These lateinit fields throw UninitializedPropertyAccessException if read before inject() has
     * run.
     */
    private lateinit var deviceInfoProvider: DeviceInfoProvider

    private lateinit var apiRequestProvider: APIRequestProvider

    private lateinit var commonConfigInfoProvider: CommonConfigInfoProvider

    private lateinit var globalEventTracker: GlobalADEventTracker

    /**
     * Stays null until inject(); while it is null, hookWebClient attaches no hook.
     */
    private var hermesWebClient: HermesWebViewClient? = null

    /**
     * Returns a lambda instead of the value, so the field is read only when the lambda is invoked.
     * The lambda can be taken before inject(), provided it is invoked afterwards.
     */
    fun deviceInfoProvider(): () -> DeviceInfoProvider {
        return { deviceInfoProvider }
    }

    fun apiRequestProvider(): () -> APIRequestProvider {
        return { apiRequestProvider }
    }

    fun commonConfigInfoProvider(): () -> CommonConfigInfoProvider {
        return { commonConfigInfoProvider }
    }

    fun globalEventTracker(): () -> GlobalADEventTracker {
        return { globalEventTracker }
    }

    /**
     * Config and the hook initializer come from Koin at call time, not from the injected fields.
     * The initializer runs on every call, even when deep-link hooking is disabled.
     */
    fun hookWebClient(webview: WebView) {
        val configProvider: CommonConfigInfoProvider =
            KoinJavaComponent.get(CommonConfigInfoProvider::class.java)
        KoinJavaComponent.get<WebHookInitializer>(WebHookInitializer::class.java).init()
        // The hook is attached only when the config enables it and a web client has been injected.
        if (configProvider.enableDeepLinkHook()) hermesWebClient?.hook(
            webview,
            HermesWebViewCallback()
        )
    }

    /**
     * Must run before any method that reads the lateinit fields. Calling it again replaces all
     * five references.
     */
    internal fun inject(
        deviceInfoProvider: DeviceInfoProvider,
        apiRequestProvider: APIRequestProvider,
        commonConfigInfoProvider: CommonConfigInfoProvider,
        globalEventTracker: GlobalADEventTracker,
        hermesWebClient: HermesWebViewClient
    ) {
        providerScope.launch {  }
        this.deviceInfoProvider = deviceInfoProvider
        this.apiRequestProvider = apiRequestProvider
        this.commonConfigInfoProvider = commonConfigInfoProvider
        this.globalEventTracker = globalEventTracker
        this.hermesWebClient = hermesWebClient
    }

    /**
     * SDK 初始化
     * @param param 初始化参数
     * @return 通过 Result 返回初始化结果
     */
    abstract suspend fun init(param: ADSDKInitParam): Result<Boolean>

    /**
     * 设置是否为个性化广告货
     * @param isPersonalAds 如果是个性化广告货，值为 true；否则为 false
     */
    abstract fun updatePersonalAds(isPersonalAds: Boolean): Result<Boolean>

    /**
     * 提供 [ADReportFilter]
     */
    abstract fun provideADReportFilter(): ADReportFilter

    /**
     * 获取 Native 类型广告货品
     * @param param Native 类型广告请求参数，详见：[FeedADParams]
     */
    @CallSuper
    open suspend fun provideFeedAD(param: FeedADParams): Result<List<HermesAD.Native>> {
        // The base provide methods only log the key path and fail, so a format a subclass does not
        // override always fails. @CallSuper keeps the log line in overrides.
        HLogger.userKeyPath("provideFeedAD:alias=${param.alias}, sdk=$configKey")
        // The failure wraps an Exception with no message. An override that calls super must
        // discard this value and return its own result.
        return Result.failure(Exception())
    }

    /**
     * 获取 Custom 类型广告货品
     * @param param Custom 类型广告请求参数，详见：[CustomADParams]
     */
    @CallSuper
    open suspend fun provideCustomAD(param: CustomADParams): Result<HermesAD.Custom> {
        // Custom params are not read here, so the fixed label "custom" stands in the alias slot.
        HLogger.userKeyPath("provideCustomAD:alias=${"custom"}, sdk=$configKey")
        return Result.failure(Exception())
    }

    /**
     * 获取 Draw 类型广告货品
     * @param param Draw 类型广告请求参数，详见：[DrawADParams]
     */
    @CallSuper
    open suspend fun provideDrawAD(param: DrawADParams): Result<List<HermesAD.Draw>> {
        HLogger.userKeyPath("provideDrawAD:alias=${param.alias}, sdk=$configKey")
        return Result.failure(Exception())
    }

    /**
     * 获取 Banner 类型广告货品
     * @param param Banner 类型广告请求参数，详见：[BannerADParams]
     */
    @CallSuper
    open suspend fun provideBannerAD(param: BannerADParams): Result<List<HermesAD.Native>> {
        HLogger.userKeyPath("provideBannerAD:alias=${param.alias}, sdk=$configKey")
        return Result.failure(Exception())
    }

    /**
     * 获取 Splash 类型广告货品
     * @param param Splash 类型广告请求参数，详见：[SplashADParams]
     */
    @CallSuper
    open suspend fun provideSplashAD(param: SplashADParams): Result<HermesAD.Splash> {
        HLogger.userKeyPath("provideSplashAD:alias=${param.alias}, sdk=$configKey")
        return Result.failure(Exception())
    }

    /**
     * 获取 Reward 类型广告货品
     * @param param Reward 类型广告请求参数，详见：[RewardADParams]
     */
    @CallSuper
    open suspend fun provideRewardAD(param: RewardADParams): Result<HermesAD.Reward> {
        HLogger.userKeyPath("provideRewardAD:alias=${param.alias}, sdk=$configKey")
        return Result.failure(Exception())
    }

    /**
     * 获取 Interstitial 类型广告货品
     * @param param Interstitial 类型广告请求参数，详见：[InterstitialADParams]
     */
    @CallSuper
    open suspend fun provideInterstitialAD(param: InterstitialADParams): Result<List<HermesAD.InterstitialAD>> {
        HLogger.userKeyPath("provideInterstitialAD:alias=${param.alias}, sdk=$configKey")
        return Result.failure(Exception())
    }

    /**
     * 构建 Native 类型广告 ADHolder
     * @param param 代码位参数，详见：[FeedADParams]
     * @param ad 广告货品 AD 对象
     */
    abstract fun createFeedADHolder(param: FeedADParams, ad: HermesAD.Native): NativeADHolder

    /**
     * 构建 Custom 类型广告 ADHolder
     * @param param 代码位参数，详见：[CustomADParams]
     * @param ad 广告货品 AD 对象
     */
    abstract fun createCustomADHolder(param: CustomADParams, ad: HermesAD.Custom): CustomADHolder

    /**
     * 构建 Draw 类型广告 ADHolder
     * @param param 代码位参数，详见：[DrawADParams]
     * @param ad 广告货品 AD 对象
     */
    abstract fun createDrawADHolder(param: DrawADParams, ad: HermesAD.Draw): DrawADHolder

    /**
     * 构建 Banner 类型广告 ADHolder
     * @param param 代码位参数，详见：[BannerADParams]
     * @param ad 广告货品 AD 对象
     */
    abstract fun createBannerADHolder(param: BannerADParams, ad: HermesAD.Native): NativeADHolder

    /**
     * 构建 Splash 类型广告 ADHolder
     * @param param 代码位参数，详见：[SplashADParams]
     * @param ad 广告货品 AD 对象
     */
    abstract fun createSplashADHolder(param: SplashADParams, ad: HermesAD.Splash): SplashADHolder

    /**
     * 构建 Reward 类型广告 ADHolder
     * @param param 代码位参数，详见：[RewardADParams]
     * @param ad 广告货品 AD 对象
     */
    abstract fun createRewardADHolder(param: RewardADParams, ad: HermesAD.Reward): RewardADHolder

    /**
     * 构建 Interstitial 类型广告 ADHolder
     * @param param 代码位参数，详见：[InterstitialADParams]
     * @param ad 广告货品 AD 对象
     */
    abstract fun createInterstitialADHolder(param: InterstitialADParams, ad: HermesAD.InterstitialAD): InterstitialADHolder
}
