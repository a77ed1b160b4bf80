package cn.galbelor.hermes.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup
import androidx.annotation.Keep
import cn.galbelor.hermes.core.api.HermesService
import cn.galbelor.hermes.core.api.entity.ADConfigResponseData
import cn.galbelor.hermes.core.api.entity.ADSDKConfigResponseData
import cn.galbelor.hermes.core.api.entity.ADSlotResponseData
import cn.galbelor.hermes.core.exception.APIException
import cn.galbelor.hermes.core.exception.DspDisabledException
import cn.galbelor.hermes.core.exception.NoAvailableADException
import cn.galbelor.hermes.core.exception.NoSupportedADProviderException
import cn.galbelor.hermes.core.HermesExt.toADSlotInfo
import cn.galbelor.hermes.core.handlers.ADRequestHandler
import cn.galbelor.hermes.core.holder.NativeADHolder
import cn.galbelor.hermes.core.holder.SplashADHolder
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.ADDSPConfig
import cn.galbelor.hermes.core.model.ADDisLike
import cn.galbelor.hermes.core.model.ADDisLikeInfo
import cn.galbelor.hermes.core.model.ADHotAreaConfig
import cn.galbelor.hermes.core.model.ADImage
import cn.galbelor.hermes.core.model.ADPos
import cn.galbelor.hermes.core.model.ADTextConfig
import cn.galbelor.hermes.core.model.CheckResult
import cn.galbelor.hermes.core.model.OAIDGroup
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.model.SubOption
import cn.galbelor.hermes.core.provider.ADProvider
import cn.galbelor.hermes.core.provider.ADReportFilter
import cn.galbelor.hermes.core.provider.ADSDKInitParam
import cn.galbelor.hermes.core.provider.DeviceInfoProvider
import cn.galbelor.hermes.core.provider.FeedADParams
import cn.galbelor.hermes.core.provider.SplashADParams
import cn.galbelor.hermes.core.provider.passedAds
import cn.galbelor.hermes.core.api.entity.ADFeedbackResponseData
import cn.galbelor.hermes.core.api.entity.ADImageResponseData
import cn.galbelor.hermes.core.validator.AdValidator
import cn.galbelor.hermes.core.web.HermesWebViewClient
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import unnamed.WebHookInitializer
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * The Hermes SDK's facade. The host hands in its app id and the ad network providers with init();
 * Hermes then reads the ad config from its server, sets each provider up with its network's part
 * of it, and answers ad requests (createSplashAD, createNativeAD, and every format through
 * [requestHandler]) by walking the slots of the requested strategy: the slot's provider loads the
 * ad, its report filter checks it, and the provider's holder for it goes back to the host.
 */
@Keep
object Hermes {
    private const val SDK_VERSION = "2.8.3.1.9"
    private val moshi = Moshi.Builder().build()
    private val scope = CoroutineScope(Dispatchers.Main)

    @JvmStatic
    var appID: String = ""
        private set

    /** Extra JSON (an object) that the host adds to the ad reports. */
    @JvmStatic
    var appExtraInfo: (() -> String?)? = null

    @JvmStatic
    lateinit var deviceInfoProvider: DeviceInfoProvider
        private set

    internal val config = HermesConfig()

    /** The requests of every ad format, as the SDK's callers make them (splash and native ones are createSplashAD and createNativeAD). */
    @JvmStatic
    val requestHandler: ADRequestHandler = HermesADRequestHandler()
    private var oaid: (() -> OAIDGroup)? = null
    private var imeis: (() -> List<String>?)? = null
    private var personalAd = true
    private var debugServer = false
    internal var providers: Map<Int, ADProvider> = emptyMap()
        private set
    private val initResults = HashMap<Int, Result<Boolean>>()
    private val dspConfigs = HashMap<Int, ADDSPConfig>()
    private var service: HermesService? = null

    @JvmStatic
    fun setPersonalAd(isPersonalAd: Boolean) {
        personalAd = isPersonalAd
        providers.values.forEach { it.updatePersonalAds(isPersonalAd) }
    }

    @JvmStatic
    fun isPersonalAd(): Boolean = personalAd

    /** Videos autoplay on a mobile network only where a config says so; the host has no switch. */
    @JvmStatic
    fun isAutoPlayOnMobileNetWork(): Boolean = false

    @JvmStatic
    fun OAID(supplier: () -> OAIDGroup) {
        oaid = supplier
    }

    @JvmStatic
    fun IMEIs(supplier: () -> List<String>?) {
        imeis = supplier
    }

    @JvmStatic
    fun isDebuggable(debuggable: () -> Boolean) {
        AppInfo.isDebug = debuggable()
        HLogger.loggerLevel = { if (debuggable()) android.util.Log.DEBUG else android.util.Log.INFO }
    }

    /** Asks the server for its debug config (the config request's "debug" flag). */
    @JvmStatic
    fun setDebugServer(debug: Boolean) {
        debugServer = debug
    }

    /** The config's A/B switches ("ab_config"). */
    @JvmStatic
    fun getADABConfig(): JSONObject = JSONObject(config.getADABConfig() as Map<*, *>)

    /**
     * Sets Hermes up and reports to [callback] whether the ad config could be read. A provider
     * whose network the config disables is still initialised (so it knows), but its requests fail
     * with [DspDisabledException].
     */
    @JvmStatic
    fun init(context: Context, appId: String, providers: Array<ADProvider>, callback: Callback<Boolean>) {
        val application = context.applicationContext as Application
        appID = appId
        AppInfo.attach(application)
        deviceInfoProvider = HermesDeviceInfo(application, { oaid?.invoke() }, { imeis?.invoke() })
        val requestProvider = HermesRequestProvider(serverUrl())
        service = requestProvider.createService(HermesService::class.java)
        if (GlobalContext.getOrNull() == null) startKoin { modules(hermesModule) } else loadKoinModules(hermesModule)
        this.providers = providers.associateBy { it.channel }
        providers.forEach {
            it.inject(deviceInfoProvider, requestProvider, config, HermesEventTracker, HermesWebViewClient())
        }
        scope.launch {
            val read = readConfig(config::update)
            if (read != null) GlobalContext.get().get<WebHookInitializer>().init()
            if (read != null) providers.forEach { provider -> initProvider(provider, read) }
            callback.invoke(read != null)
        }
    }

    /** Reads the ad config from the server and hands it to [update]; its "common" part, or null when it can't be read. */
    private suspend fun readConfig(update: (String, ADConfigResponseData) -> Unit): JSONObject? = try {
        val body = withContext(Dispatchers.IO) {
            service!!.adConfig(appID, SDK_VERSION, if (debugServer) 1 else 0).blockingFirst().string()
        }
        val json = JSONObject(body)
        if (json.optInt("ret", -1) != 0) throw APIException(json.optInt("ret", -1), json.optString("msg"))
        val data = json.getJSONObject("data")
        update(data.toString(), moshi.adapter(ADConfigResponseData::class.java).fromJson(data.toString())!!)
        data.getJSONObject("common")
    } catch (e: Throwable) {
        HLogger.e(e)
        null
    }

    /** Reads the config again and takes its splash strategies. */
    internal fun refreshSplashStrategy() {
        scope.launch { readConfig { _, read -> config.updateSplashStrategy(read.strategies.splashStrategy.orEmpty()) } }
    }

    private suspend fun initProvider(provider: ADProvider, common: JSONObject) {
        val sdk = common.optJSONObject(provider.configKey)?.toString()
            ?.let { moshi.adapter(ADSDKConfigResponseData::class.java).fromJson(it) }
        if (sdk == null) {
            initResults[provider.channel] = Result.failure(NoSupportedADProviderException(provider.channel))
            return
        }
        val dsp = ADDSPConfig(
            provider.channel, sdk.enable, sdk.appid, sdk.xwToken, sdk.allowDirectDownload, sdk.limit,
            sdk.drawLimit, 30 * 60L, sdk.extraConfig.orEmpty().filterValues { it != null }.mapValues { it.value!! },
            sdk.appsecret ?: "", config.commonConfig().sdkPermissionConfig
        )
        dspConfigs[provider.channel] = dsp
        val result = try {
            provider.init(ADSDKInitParam(dsp, personalAd))
        } catch (e: Throwable) {
            Result.failure(e)
        }
        initResults[provider.channel] = if (sdk.enable) result else Result.failure(DspDisabledException(provider.channel))
        HLogger.userKeyPath("init:sdk=${provider.configKey}, result=${initResults[provider.channel]}")
    }

    /**
     * Loads a splash ad for [pos] into a holder; the host renders it into its container.
     */
    @JvmStatic
    fun createSplashAD(
        activity: Activity, container: ViewGroup, pos: ADPos.Splash, jsonExtra: String?,
        onSuccess: (SplashADHolder?) -> Unit, onError: (Throwable) -> Unit
    ) {
        scope.launch {
            val strategy = config.splashStrategy()[pos.alias]
            if (strategy == null) {
                onError(NoAvailableADException("no splash strategy for ${pos.alias}"))
                return@launch
            }
            val common = strategy.commonConfig
            val ads = walkSlots(strategy.slots, "splash ad for ${pos.alias}", { slot, dsp ->
                SplashADParams(
                    WeakReference(activity), WeakReference(container), slot.toADSlotInfo(pos.alias), pos.alias,
                    UUID.randomUUID().toString(), dsp,
                    common?.let { ADTextConfig(it.skipGravity, it.skipText, it.skipTextPaddingExtra, it.skipTextPaddingHorizontal, it.skipTextPaddingVertical, it.skipTextSize) },
                    (common?.timeout ?: slot.timeout) * 1000L,
                    common?.let { ADHotAreaConfig(it.hotAreaOpen, it.hotAreaOnly, it.hotAreaAmplify, it.hotAreaTextSdk, it.buttonCartoonStyle) }
                )
            }, { one(provideSplashAD(it)) }, single(ADReportFilter::reportSplash))
            val (params, ad) = ads.getOrNull()?.first() ?: return@launch onError(ads.exceptionOrNull()!!)
            onSuccess(providers.getValue(ad.channel).createSplashADHolder(params, ad))
        }
    }

    /**
     * Gives a native (feed) ad of the strategy [alias] in a holder: a preloaded one from
     * [AdCache] when there is one, else a newly loaded one.
     */
    @JvmStatic
    fun createNativeAD(
        context: Context, alias: String, jsonExtra: String?,
        onSuccess: (NativeADHolder?) -> Unit, onError: (Throwable) -> Unit
    ) {
        scope.launch {
            val cached = cachedNative(context, alias)
            val loaded = cached?.let { Result.success(listOf(it)) } ?: loadNativeADs(context, alias, jsonExtra)
            val first = loaded.getOrNull()?.firstOrNull()
            if (first == null) {
                onError(loaded.exceptionOrNull() ?: NoAvailableADException("no native ad for $alias"))
                return@launch
            }
            first.second.isBusy = true
            onSuccess(providers.getValue(first.second.channel).createFeedADHolder(first.first, first.second))
        }
    }

    internal fun cachedNative(context: Context?, alias: String): Pair<FeedADParams, HermesAD.Native>? {
        val strategy = config.adConfig().strategies.feedStrategy?.get(alias) ?: return null
        val (slot, ad) = cached(strategy.slots, HermesAD.Native::class.java, ::usable) ?: return null
        return feedParams(context, alias, slot, ad.bundle.config ?: return null) to ad
    }

    /** A native ad that waits in the cache can be given while it is not given yet and has not expired. */
    internal fun usable(ad: HermesAD.Native) = !ad.isBusy && !AdValidator.checker.check(ad)

    /** The first cached ad of the [slots] that [usable] accepts, with its slot. */
    internal fun <T : HermesAD> cached(slots: List<ADSlotResponseData>, type: Class<T>, usable: (T) -> Boolean): Pair<ADSlotResponseData, T>? {
        for (slot in slots) {
            // an ad cached for a network that is no longer handed in (or disabled) is not served
            if (slotProvider(slot).isFailure()) continue
            val list = AdCache.cache[AdCache.Key(slot.slotID, type)] ?: continue
            val ad = synchronized(list) { list.mapNotNull { it.get() }.filterIsInstance(type).firstOrNull(usable) } ?: continue
            return slot to ad
        }
        return null
    }

    /**
     * Loads native ads for the feed strategy [alias], slot after slot until one gives ads that
     * pass its report filter.
     */
    internal suspend fun loadNativeADs(context: Context, alias: String, jsonExtra: String?): Result<List<Pair<FeedADParams, HermesAD.Native>>> {
        val strategy = config.adConfig().strategies.feedStrategy?.get(alias)
            ?: return Result.failure(NoAvailableADException("no feed strategy for $alias"))
        return walkSlots(strategy.slots, "native ad for $alias",
            { slot, dsp -> feedParams(context, alias, slot, dsp) }, { provideFeedAD(it) }, ADReportFilter::reportNative)
    }

    /**
     * The slot walk of every request: the strategy's [slots] in their order, each with its params
     * ([params]); the slot's provider loads its ads ([load]) and its report filter checks them
     * ([report]). The ads of the first slot that gives ads that pass come back with their params;
     * else the last slot's failure does.
     */
    internal suspend fun <P, T : HermesAD> walkSlots(
        slots: List<ADSlotResponseData>, what: String, params: (ADSlotResponseData, ADDSPConfig) -> P,
        load: suspend ADProvider.(P) -> Result<List<T>>, report: ADReportFilter.(List<T>, (List<CheckResult<T>>) -> Unit) -> Unit
    ): Result<List<Pair<P, T>>> {
        var error: Throwable = NoAvailableADException("no $what")
        for (slot in slots) {
            val target = slotProvider(slot)
            val (provider, dsp) = target.getOrNull() ?: run { error = target.exceptionOrNull()!!; continue }
            val slotParams = params(slot, dsp)
            val loaded = provider.load(slotParams)
            val ads = loaded.getOrNull() ?: run { error = loaded.exceptionOrNull()!!; continue }
            val passed = passedAds<T> { provider.provideADReportFilter().report(ads, it) }
            passed.getOrNull()?.let { list -> return Result.success(list.map { slotParams to it }) }
            error = passed.exceptionOrNull()!!
        }
        return Result.failure(error)
    }

    /** A format's one loaded ad as the slot walk takes ads: a list. */
    internal fun <T> one(ad: Result<T>): Result<List<T>> = Result.transform(ad) { listOf(it) }

    /** A report filter's check of one ad as the slot walk runs it: on a list of that ad. */
    internal fun <T : HermesAD> single(report: ADReportFilter.(T, (CheckResult<T>) -> Unit) -> Unit):
        ADReportFilter.(List<T>, (List<CheckResult<T>>) -> Unit) -> Unit = { ads, callback -> report(ads.single()) { callback(listOf(it)) } }

    internal fun feedParams(context: Context?, alias: String, slot: ADSlotResponseData, dsp: ADDSPConfig): FeedADParams {
        val strategy = config.adConfig().strategies.feedStrategy!!.getValue(alias)
        return FeedADParams(
            WeakReference(context), slot.toADSlotInfo(strategy.extra ?: alias), dsp, alias, UUID.randomUUID().toString(),
            strategy.feedback.disLikeInfo(), strategy.icon.image(), strategy.name, strategy.label, strategy.commonConfig?.styleId
        )
    }

    /** A strategy's feedback options as the providers take them. */
    internal fun ADFeedbackResponseData.disLikeInfo() = ADDisLikeInfo(feedbackTitle, feedbackOptions.map {
        ADDisLike(it.id, it.name, it.desc, it.isSelected == 1, it.level, it.url, it.icon, it.iconNight, it.optionType,
            it.feedbackSubOptions?.map { sub -> SubOption(sub.desc, sub.id) })
    })

    internal fun ADImageResponseData.image() = ADImage(url, width, height)

    /** The slot's provider and its network's config, or why the slot cannot be served. */
    private fun slotProvider(slot: ADSlotResponseData): Result<Pair<ADProvider, ADDSPConfig>> {
        val provider = providers[slot.channel] ?: return Result.failure(NoSupportedADProviderException(slot.channel))
        initResults[slot.channel]?.exceptionOrNull()?.let { return Result.failure(it) }
        val dsp = dspConfigs[slot.channel] ?: return Result.failure(NoSupportedADProviderException(slot.channel))
        return Result.success(provider to dsp)
    }

    /** The Hermes service, once init has run. */
    internal fun service(): HermesService? = service

    /** The server's base URL: the app's backend setting (system property "breader.server"). */
    private fun serverUrl(): String = System.getProperty("breader.server", "http://localhost:8080/")
}
