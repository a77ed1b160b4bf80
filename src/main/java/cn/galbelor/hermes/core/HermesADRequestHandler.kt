/*
 * Implements each ad format's request on top of Hermes. A request looks up its format's strategy
 * by alias, builds params for each slot and runs Hermes.walkSlots, then turns the walk's ad into a
 * holder through the provider registered for that ad's channel. Draw and banner requests first try
 * an ad already waiting through Hermes.cached. The preload methods run the same loaders on this
 * handler's main-thread scope and put the ads they get into AdCache, where later requests and
 * requestNativeADSync find them.
 */
package cn.galbelor.hermes.core

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import cn.galbelor.hermes.core.Hermes.disLikeInfo
import cn.galbelor.hermes.core.Hermes.image
import cn.galbelor.hermes.core.Hermes.one
import cn.galbelor.hermes.core.Hermes.single
import cn.galbelor.hermes.core.Hermes.walkSlots
import cn.galbelor.hermes.core.HermesExt.toADSlotInfo
import cn.galbelor.hermes.core.api.entity.ADSlotResponseData
import cn.galbelor.hermes.core.exception.NoAvailableADException
import cn.galbelor.hermes.core.handlers.ADRequestHandler
import cn.galbelor.hermes.core.holder.CustomADHolder
import cn.galbelor.hermes.core.holder.DrawADHolder
import cn.galbelor.hermes.core.holder.InterstitialADHolder
import cn.galbelor.hermes.core.holder.NativeADHolder
import cn.galbelor.hermes.core.holder.RewardADHolder
import cn.galbelor.hermes.core.holder.SplashADHolder
import cn.galbelor.hermes.core.model.ADPos
import cn.galbelor.hermes.core.model.ADDSPConfig
import cn.galbelor.hermes.core.model.HermesADInfo
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.model.Size
import cn.galbelor.hermes.core.provider.ADProvider
import cn.galbelor.hermes.core.provider.ADReportFilter
import cn.galbelor.hermes.core.provider.BannerADParams
import cn.galbelor.hermes.core.provider.CustomADParams
import cn.galbelor.hermes.core.provider.DrawADParams
import cn.galbelor.hermes.core.provider.InterstitialADParams
import cn.galbelor.hermes.core.provider.RewardADParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.lang.ref.WeakReference
import java.util.UUID
import kotlin.coroutines.resume

/**
 * Hermes's request handler (Hermes.requestHandler): each request walks the slots of its format's
 * strategy (Hermes.walkSlots) and gives the holder of the first ad that passes. Splash and native
 * requests are the facade's createSplashAD and createNativeAD; preloads keep their ads in [AdCache].
 */
internal class HermesADRequestHandler : ADRequestHandler {
    /**
     * Preloads launch here on the main dispatcher; nothing in this class cancels the scope, and
     * callers do not wait for the launched work.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * A getter, so every request reads the current config and sees strategies replaced by a config
     * update.
     */
    private val strategies get() = Hermes.config.adConfig().strategies

    /**
     * Hermes also forwards the flag to every provider it was given at init.
     */
    override fun setPersonalAds(isPersonalAds: Boolean) = Hermes.setPersonalAd(isPersonalAds)

    /** A native ad must be loaded when none of [alias] waits in the cache. */
    override fun isNeedNativeSync(alias: String) = Hermes.cachedNative(null, alias) == null

    /**
     * Adapts the nullable holder callback of Hermes.createSplashAD to this interface's non-null
     * one.
     */
    override fun requestSplashAD(
        activity: Activity, container: ViewGroup, pos: ADPos.Splash, jsonExtra: String?,
        onSuccess: (SplashADHolder) -> Unit, onError: (Throwable) -> Unit
    ) = Hermes.createSplashAD(activity, container, pos, jsonExtra, { onSuccess(it!!) }, onError)

    /** Every provider is asked; one that refuses custom ads throws its refusal. */
    override suspend fun requestCustomAD(extraInfo: String?): Result<CustomADHolder> = walkSlots(
        Hermes.providers.keys.map { ADSlotResponseData("", extraInfo, channel = it, timeout = 0, price = null, priceType = null) }, "custom ad",
        { slot, dsp -> CustomADParams(slot.toADSlotInfo("custom"), dsp, "custom", uuid()) },
        { try { one(provideCustomAD(it)) } catch (e: Exception) { Result.failure(e) } }, single(ADReportFilter::reportCustom)
    ).holder { params, ad -> createCustomADHolder(params, ad) }

    /**
     * Reward slots are named by the alias itself, not by strategy.extra, and a missing size
     * defaults to 1080x1920.
     */
    override suspend fun requestRewardAD(
        alias: String, rewardName: String, rewardAmount: Int, size: Size?, userId: String, extraInfo: String?
    ): Result<RewardADHolder> {
        // A missing reward strategy map or alias fails with NoAvailableADException before any slot
        // is tried.
        val strategy = strategies.rewardStrategy?.get(alias) ?: return noStrategy("reward", alias)
        // The reward provider gives one ad, so one() wraps it in a list and single() runs the
        // report filter on that single ad; holder() then builds from the first ad the walk
        // returns.
        return walkSlots(strategy.slots, "reward ad for $alias", { slot, dsp ->
            RewardADParams(slot.toADSlotInfo(alias), dsp, alias, rewardName, rewardAmount, size = size ?: Size(1080, 1920),
                userId = userId, extra = extraInfo, uuid = uuid())
        }, { one(provideRewardAD(it)) }, single(ADReportFilter::reportReward)).holder { params, ad -> createRewardADHolder(params, ad) }
    }

    override suspend fun requestInterstitialAD(context: Context, alias: String, extraInfo: String?): Result<InterstitialADHolder> {
        val strategy = strategies.interstitialStrategy?.get(alias) ?: return noStrategy("interstitial", alias)
        // The interstitial provider already returns a list and its filter checks lists, so unlike
        // reward no one() or single() adapters are needed.
        return walkSlots(strategy.slots, "interstitial ad for $alias", { slot, dsp ->
            InterstitialADParams(WeakReference(context), slot.toADSlotInfo(strategy.extra ?: alias), dsp, alias, uuid(),
                strategy.feedback.disLikeInfo(), strategy.icon.image(), strategy.name, strategy.label)
        }, { provideInterstitialAD(it) }, ADReportFilter::reportInterstitial).holder { params, ad -> createInterstitialADHolder(params, ad) }
    }

    /**
     * Bridges the callback-based Hermes.createNativeAD into a suspend call that resumes with
     * either the holder or the error; cancelling this coroutine does not stop the load launched in
     * Hermes's scope.
     */
    override suspend fun requestNativeAD(context: Context, alias: String, jsonExtra: String?, info: HermesADInfo?): Result<out NativeADHolder> =
        suspendCancellableCoroutine { continuation ->
            Hermes.createNativeAD(context, alias, jsonExtra, { continuation.resume(Result.success(it!!)) }, { continuation.resume(Result.failure(it)) })
        }

    /**
     * draws() may give a cached ad or newly loaded ones; only the first becomes a holder.
     */
    override suspend fun requestDrawAD(context: Context, alias: String, extraInfo: String?): Result<DrawADHolder> =
        draws(context, alias).holder { params, ad -> createDrawADHolder(params, ad) }

    /**
     * Same path as requestDrawAD.
     */
    override suspend fun createDrawADWithTypeRequest(context: Context, alias: String, extraInfo: String?) = requestDrawAD(context, alias, extraInfo)

    /** The draw ads of [alias]: a preloaded one when the config keeps draw ads, else newly loaded ones. */
    private suspend fun draws(context: Context, alias: String): Result<List<Pair<DrawADParams, HermesAD.Draw>>> {
        val strategy = strategies.drawStrategy?.get(alias) ?: return noStrategy("draw", alias)
        // The same params builder serves a cached ad and a fresh load; is_new_display counts only
        // when it is exactly true, so null means false.
        val params = { slot: ADSlotResponseData, dsp: ADDSPConfig ->
            DrawADParams(WeakReference(context), slot.toADSlotInfo(strategy.extra ?: alias), dsp, alias, uuid(),
                strategy.feedback?.disLikeInfo(), strategy.is_new_display == true)
        }
        // A cached draw ad counts while the current time has not passed its expireTimeAd
        // (expireTimeAd 1000 with now 1000 still serves it), and it is used only when the config
        // enables draw video caching. Its params reuse the network config stored in its bundle.
        Hermes.cached(strategy.slots, HermesAD.Draw::class.java) { System.currentTimeMillis() <= it.expireTimeAd }?.takeIf { Hermes.config.enableDrawVideoReqCache() }
            ?.let { (slot, ad) -> return Result.success(listOf(params(slot, ad.bundle.config!!) to ad)) }
        // Without a usable cached ad, slots are loaded in the strategy's order.
        return walkSlots(strategy.slots, "draw ad for $alias", params, { provideDrawAD(it) }, ADReportFilter::reportDraw)
    }

    /**
     * requestCount trims the ads before holders are made, so only kept ads get holders. A cached
     * banner yields one ad whatever the count, and a count of 0 gives an empty success.
     */
    override suspend fun requestBannerWithCount(context: Context, alias: String, extraInfo: String?, requestCount: Int): Result<List<NativeADHolder>> =
        Result.transform(banners(context, alias)) { it.take(requestCount) }.holders { params, ad -> createBannerADHolder(params, ad) }

    /**
     * banners() succeeds only with at least one ad, so with a count of 1 first() always has an
     * element.
     */
    override suspend fun requestBannerAD(context: Context, alias: String, extraInfo: String?): Result<NativeADHolder> =
        Result.transform(requestBannerWithCount(context, alias, extraInfo, 1)) { it.first() }

    /** The banner ads of [alias]: a preloaded one when there is one, else newly loaded ones. */
    private suspend fun banners(context: Context, alias: String): Result<List<Pair<BannerADParams, HermesAD.Native>>> {
        // No banner strategy for the alias fails before the cache or any slot is tried.
        val strategy = strategies.bannerStrategy?.get(alias) ?: return noStrategy("banner", alias)
        // Banner strategies may lack feedback and icon, hence the safe calls.
        val params = { slot: ADSlotResponseData, dsp: ADDSPConfig ->
            BannerADParams(WeakReference(context), slot.toADSlotInfo(strategy.extra ?: alias), dsp, alias, uuid(),
                strategy.feedback?.disLikeInfo(), strategy.icon?.image(), strategy.name, strategy.label)
        }
        // The cached banner is marked busy before it is returned, so usable() rejects it for the
        // next request. Example: with two usable banners waiting in a slot, two requests are
        // served from the cache and the third loads anew.
        Hermes.cached(strategy.slots.orEmpty(), HermesAD.Native::class.java, Hermes::usable)
            ?.let { (slot, ad) -> ad.isBusy = true; return Result.success(listOf(params(slot, ad.bundle.config!!) to ad)) }
        // Banner slots may be null; with no slots walkSlots returns its initial
        // NoAvailableADException failure.
        return walkSlots(strategy.slots.orEmpty(), "banner ad for $alias", params, { provideBannerAD(it) }, ADReportFilter::reportNative)
    }

    override fun preloadDrawAD(context: Context) {
        // Aliases are preloaded one after another in a single coroutine; each success's ads are
        // put in AdCache and failures are dropped.
        scope.launch { strategies.drawStrategy.orEmpty().keys.forEach { alias -> cache(draws(context, alias), HermesAD.Draw::class.java) } }
    }

    override fun preloadNativeAdByTag(context: Context, alias: String, jsonExtra: String?, adInfo: HermesADInfo?) {
        // Always loads anew, even when an ad for the alias already waits; the new ads are added to
        // the cache beside it.
        scope.launch { cache(Hermes.loadNativeADs(context, alias, jsonExtra), HermesAD.Native::class.java) }
    }

    /** A preloaded native ad of [alias] in its holder, or null when none waits. */
    override fun requestNativeADSync(context: Context, alias: String, jsonExtra: String?, adInfo: HermesADInfo?): NativeADHolder? =
        Hermes.cachedNative(context, alias)?.let { (params, ad) ->
            ad.isBusy = true
            // The ad was marked busy just above, so later cache lookups skip it; the provider of
            // its channel builds the holder.
            Hermes.providers.getValue(ad.channel).createFeedADHolder(params, ad)
        }

    /**
     * Result is discarded; use preloadBannerByTagWithResult to learn whether loading succeeded.
     */
    override fun preloadBannerByTag(context: Context, tags: List<String>) {
        scope.launch { preloadBannerByTagWithResult(context, tags) }
    }

    /** Succeeds when ads of every tag were loaded, else fails with the last tag's failure. */
    override suspend fun preloadBannerByTagWithResult(context: Context, tags: List<String>): Result<Boolean> =
        tags.filter { tag -> Hermes.cached(strategies.bannerStrategy?.get(tag)?.slots.orEmpty(), HermesAD.Native::class.java, Hermes::usable) == null }
            .map { cache(banners(context, it), HermesAD.Native::class.java) }.lastOrNull { it.isFailure() }
            ?.let { Result.failure(it.exceptionOrNull()!!) } ?: Result.success(true)

    /**
     * Rereads the config from the server in the background and replaces only the splash
     * strategies.
     */
    override fun refreshSplashStrategy(extraInfo: String?) = Hermes.refreshSplashStrategy()

    /**
     * A fresh random id for every params object, so each slot attempt carries its own uuid.
     */
    private fun uuid() = UUID.randomUUID().toString()

    /**
     * Generic in its result type so each format's method can return it directly.
     */
    private fun <T> noStrategy(format: String, alias: String): Result<T> = Result.failure(NoAvailableADException("no $format strategy for $alias"))

    /** Keeps the ads of [loaded] in [AdCache] for a later request. */
    private fun <T : HermesAD> cache(loaded: Result<List<Pair<*, T>>>, type: Class<out HermesAD>) = loaded.also { result ->
        result.getOrNull()?.forEach { AdCache.put(it.second, type) }
    }

    /** The holders of a walk's ads, each from its ad's provider. */
    private fun <P, T : HermesAD, H> Result<List<Pair<P, T>>>.holders(create: ADProvider.(P, T) -> H): Result<List<H>> =
        Result.transform(this) { ads -> ads.map { (params, ad) -> Hermes.providers.getValue(ad.channel).create(params, ad) } }

    /** The holder of a walk's first ad. */
    private fun <P, T : HermesAD, H> Result<List<Pair<P, T>>>.holder(create: ADProvider.(P, T) -> H): Result<H> =
        Result.transform(this) { ads -> ads.first().let { (params, ad) -> Hermes.providers.getValue(ad.channel).create(params, ad) } }
}
