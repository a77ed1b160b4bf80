/*
 * Holds one ad slot's server-sent settings as an immutable data class, with Gson @SerializedName
 * mapping each field to its JSON key and Moshi @Json naming a few of them. Playback, timeout and
 * auto-play fields are marked not to serialize. Body properties carry mutable per-load state, and
 * computed properties turn the integer flags and the price type into booleans and a log summary.
 */
package cn.galbelor.hermes.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

@Keep
data class ADSlotInfo(
    /**
     * 广告位ID
     */
    @SerializedName("adslot")
    val slot: String,

    /**
     * 预留字段
     */
    @Expose(serialize = false)
    val extra: String? = null,

    /**
     * 广告播放时长
     */
    @Expose(serialize = false)
    val duration: Int = 5,

    /**
     * 广告强制关闭时长
     */
    @Expose(serialize = false)
    val durationForceClose: Int = 6,

    /**
     * 是否自动播放
     */
    @Expose(serialize = false)
    val isAutoPlay: Boolean = false,

    /**
     * 是否自动播放声音
     */
    @Expose(serialize = false)
    val isAutoVoice: Boolean = false,

    /**
     * 自动播放声音延迟时间
     */
    @Expose(serialize = false)
    val autoVoiceDelay: Int = 0,

    /**
     * SDK 模式
     */
    @SerializedName("mode")
    val sdkMode: Int,

    /**
     * 固定广告位展示费用
     * 不定价SDK模式下代表广告位最低eCPM
     */
    @SerializedName("price")
    val price: Float = 0F,

    /**
     * 价格类型
     */
    @SerializedName("price_type")
    val priceType: PriceType = PriceType.FIXED,

    /**
     * 广告位展示超时
     */
    @Expose(serialize = false)
    val timeout: Int = 3,

    /**
     * 同步模式下是否允许预加载
     */
    @SerializedName("allow_preload")
    val isAllowPreload: Boolean = false,

    /**
     * 广告位请求控制的次数下限
     */
    @SerializedName("low_limit")
    val lowLimit: Int = 0,

    /**
     * 广告位请求控制的次数上限
     */
    @SerializedName("high_limit")
    val highLimit: Int = 0,

    /**
     * 冷启动是否允许预加载
     */
    @SerializedName("cold_start_preload")
    val isColdPreload: Boolean = false,

    /**
     * 广告请求超时控制时长
     */
    @SerializedName("req_timeout")
    @Json(name = "req_timeout")
    val modeReqTimeout: Int = 0,

    /**
     * 单次拉取item数量
     */
    @SerializedName("req_cnt")
    val modeReqLimit: Int = 0,

    /**
     * 在滑动feed流的时候，有几个广告需要分组
     */
    @SerializedName("con_window_num")
    var conWindowNumber: Int = 0,

    /**
     * 在icon广告位的场景下，是否是底部的广告位
     * 1-是icon底部广告位
     */
    @SerializedName("cover_bottom")
    val bottomSlotFlag: Int = 0,

    /**
     * 广告单元可缓存的最大广告数
     */
    @SerializedName("max_cache_cnt")
    @Json(name = "max_cache_cnt")
    val maxCacheCnt: Int = 0,

    /**
     * 预加载广告缓存保留时间，由服务器下发
     */
    @SerializedName("cache_retain_time")
    @Json(name = "cache_retain_time")
    val cacheExpiredTime: Long = 0L,

    /**
     * 绑定推广位信息
     */
    @SerializedName("bind_ctx")
    val bindInfo: BindContext? = null,

    /**
     * 竞价请求价格底价
     */
    @SerializedName("bidding_floor_price")
    val biddingMinPrice: Int = 0,

    /**
     * 渠道返回的数据无法调用曝光、点击等上报，则置为1，未设置或其他值等同0
     */
    @SerializedName("no_audit")
    @Json(name = "no_audit")
    val needReport: Int = 0,

    /**
     * 0:关闭 1:开启
     */
    @SerializedName("is_inner_player_switch")
    val innerPlayer: Int = 0
) {

    // This property and the three declared below it sit outside the primary constructor, so
    // data-class equals, hashCode, toString and copy ignore them. Two slots with the same
    // configuration therefore compare equal whatever their load state.
    @Expose(serialize = false)
    var adLoadSeqId: Int = 0

    /**
     * Splash广告位是否同步请求，默认异步
     */
    var isSyncMode: Boolean = false

    @Expose(serialize = false)
    var primeRit: String? = null

    @Expose(serialize = false)
    var realSlot: String? = null

    // Short summary for logs; for slot "a" and sdkMode 2 it begins "{adslot:a, sdk_mode: 2, ".
    val baseInfo: String
        get() = "{adslot:$slot, sdk_mode: $sdkMode, price_type: $priceType}"

    val isCoverBottom: Boolean
        get() = bottomSlotFlag == 1

    val isCustomizePLayer: Boolean
        get() = innerPlayer == 1

    // True for FIXED or FIX_MULTI_LEVEL; because FIXED is the constructor default, a slot built
    // without a price type counts as fixed.
    val isFixedPrice: Boolean
        get() = priceType == PriceType.FIXED || priceType == PriceType.FIX_MULTI_LEVEL

    // True only when the no_audit value is exactly 0; 1, or any other value, gives false.
    val isNeedReport: Boolean
        get() = needReport == 0

}
