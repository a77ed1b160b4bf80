package cn.galbelor.hermes.core.provider

import androidx.annotation.Keep
import cn.galbelor.hermes.core.api.entity.ADCommonConfigResponseData
import cn.galbelor.hermes.core.api.entity.ADConfigResponseData
import cn.galbelor.hermes.core.api.entity.SplashADStrategyData

/**
 * 广告公共配置数据操作类
 */
@Keep
interface CommonConfigInfoProvider {
    /**
     * 广告配置 [ADCommonConfigResponseData]
     */
    fun commonConfig(): ADCommonConfigResponseData

    /**
     * 开屏广告策略
     */
    fun splashStrategy(): Map<String, SplashADStrategyData>

    /**
     * 更新开屏策略
     */
    fun updateSplashStrategy(strategy: Map<String, SplashADStrategyData>)

    /**
     * 广告配置 [ADConfigResponseData]
     */
    fun adConfig(): ADConfigResponseData

    /**
     * 广告配置的原始字符串
     */
    fun adConfigString(): String

    /**
     * 获取 ADAB 配置
     */
    fun getADABConfig(): Any

    /**
     * 更新广告配置
     */
    fun updateAdConfig(config: ADConfigResponseData)

    /**
     * 是否开启dps deeplink 限制
     */
    fun enableDeepLinkHook():Boolean

    /**
     * deeplink黑名单
     */
    fun appDeepLinkBlackList():List<String>

    /**
     * deeplink黑词名单,匹配的会被屏蔽
     */
    fun appDeepLinkBlackWords():List<String>

    /**
     * 应用商店替换链接使用
     */
    fun appMarketReplaceMap():Map<String,String>

    /**
     * 开启同步竞价
     */
    fun enableBiddingSyncMode():Boolean

    /**
     * 开屏是否启用同步竞价
     */
    fun enableBiddingSyncModeSplash():Boolean

    /**
     * 混排feed是否启用同步竞价
     */
    fun enableBiddingSyncModeNative(slotTag:String):Boolean

    /**
     * 是否启用断层视频请求缓存
     */
    fun enableDrawVideoReqCache():Boolean

    /**
     * 是否启用feed视频断层缓存
     */
    fun enableFeedNativeReqCache():Boolean

    /**
     * 是否启用本地缓存模式
     */
    fun enableNativeCacheMode():Boolean

    /**
     * 是否启用素材绑定模式
     */
    fun enableMaterialBindMode():Boolean

    /**
     * 是否启用 Draw 的 PLoadTime
     */
    fun enableDrawPLoadTime():Boolean

    /**
     * Draw 是否启用同步竞价
     */
    fun enableBiddingSyncModeDraw():Boolean
}
