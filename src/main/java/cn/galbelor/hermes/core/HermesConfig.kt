/*
 * Holds the ad config that Hermes reads from its server and answers the config questions of
 * CommonConfigInfoProvider from it. The raw JSON text and the parsed config are kept side by side.
 * The splash strategy map is taken from the config whenever the config is replaced, and it can
 * also be set on its own. Each enable switch reads one integer field of the common section and is
 * on only when that field equals 1.
 */
package cn.galbelor.hermes.core

import cn.galbelor.hermes.core.api.entity.ADConfigResponseData
import cn.galbelor.hermes.core.api.entity.SplashADStrategyData
import cn.galbelor.hermes.core.provider.CommonConfigInfoProvider
import com.squareup.moshi.Moshi

/**
 * The ad config read from the server at init. Until then it is empty: no network, no strategy.
 * Integer switches of the config are on when they are 1.
 */
internal class HermesConfig : CommonConfigInfoProvider {
    private var raw = """{"common":{},"strategies":{}}"""
    /**
     * Parsed from the default text at construction, so config is never null, even before update.
     */
    private var config = Moshi.Builder().build().adapter(ADConfigResponseData::class.java).fromJson(raw)!!
    private var splash: Map<String, SplashADStrategyData> = emptyMap()

    /**
     * Stores the text first, then goes through updateAdConfig. Calling updateAdConfig alone leaves
     * adConfigString returning the old text.
     */
    fun update(raw: String, config: ADConfigResponseData) {
        this.raw = raw
        updateAdConfig(config)
    }

    override fun commonConfig() = config.common
    override fun splashStrategy() = splash
    override fun updateSplashStrategy(strategy: Map<String, SplashADStrategyData>) {
        splash = strategy
    }

    override fun adConfig() = config
    override fun adConfigString() = raw
    /**
     * A null adABConfig gives an empty map, so callers never get null.
     */
    override fun getADABConfig(): Any = config.common.adABConfig ?: emptyMap<String, Any>()
    override fun updateAdConfig(config: ADConfigResponseData) {
        this.config = config
        // Replacing the config discards any map set earlier through updateSplashStrategy; a null
        // splash strategy becomes an empty map.
        splash = config.strategies.splashStrategy.orEmpty()
    }

    override fun enableDeepLinkHook() = config.common.enableDeeplinkHook == 1
    override fun appDeepLinkBlackList() = config.common.appDeeplinkBlackList.orEmpty()
    override fun appDeepLinkBlackWords() = config.common.appDeeplinkBlackWords.orEmpty()
    override fun appMarketReplaceMap() = config.common.appMarketReplaceMap.orEmpty()
    override fun enableBiddingSyncMode() = config.common.biddingSyncMode == 1
    override fun enableBiddingSyncModeSplash() = config.common.biddingSyncModeSplash == 1
    /**
     * Only the tag "review" reads biddingSyncModeReview; every other tag, the empty one included,
     * reads biddingSyncModeFeed.
     */
    override fun enableBiddingSyncModeNative(slotTag: String) =
        (if (slotTag == "review") config.common.biddingSyncModeReview else config.common.biddingSyncModeFeed) == 1
    override fun enableDrawVideoReqCache() = config.common.drawVideoReqCache == 1
    override fun enableFeedNativeReqCache() = config.common.feedNativeReqCache == 1
    override fun enableNativeCacheMode() = config.common.nativeCacheMode == 1
    override fun enableMaterialBindMode() = config.common.stgMaterialBindMode == 1
    override fun enableDrawPLoadTime() = config.common.drawPLoadTime == 1
    override fun enableBiddingSyncModeDraw() = config.common.biddingSyncModeDraw == 1
}
