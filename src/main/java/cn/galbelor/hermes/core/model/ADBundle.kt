/*
 * Carries one ad's data, namely its slot info, DSP config, display options, audit and trace ids
 * and bidding price, in a kept data class. Extra key/values are kept in a lazily created JSON
 * object.
 */
package cn.galbelor.hermes.core.model

import androidx.annotation.Keep
import org.json.JSONObject

/**
 * 广告数据
 */
@Keep
data class ADBundle(
    var info: ADSlotInfo, // 位置信息
    val config: ADDSPConfig?, // 广告配置信息

    val alias: String,// 广告别名
    val disLike: ADDisLikeInfo? = null,// 点击不喜欢效果
    val icon: ADImage? = null,// 图标
    val fallbackName: String? = null,// 兜底广告别名
    val label: String? = null,// 广告标签
    var auditID: Long = -1,// 审核dsp id
    val skipTextConfig: ADTextConfig? = null, // 配置倒计时可关闭文案
    val mediaType: Int = 1, // 媒体类型
    val interactionType: ADInteractionType = ADInteractionType.UNKNOWN, // 广告交互类型
    val hotArea: ADHotAreaConfig? = null, // 热区配置

    var pdtName: String? = null,
    var materialId: String? = null, //素材ID
    var styleId: String? = null, //样式ID
    var ext: JSONObject? = null,
    var isNewDisplay: Boolean = false, //是否是新数据

    var traceId: String? = null, //网络traceId
    var cacheTraceId: String? = null, // 缓存的traceId
    var reqRandomId: String? = null, // dsp请求id

    val isNeedReload: Boolean = true, //需要重新load
    var randomRequestId: Long? = null,
    var biddingSecondPrice: Float = 0f, //二价竞价返回的价格
) {

    // 失败上报时带上的价格，默认-1
    var failedPrice: Float = -1f


    /**
     * Adds a value under key in ext. Putting the same key again replaces the earlier value, as
     * JSONObject.put does.
     */
    fun putExtra(key: String, any: Any) {
        // ext defaults to null and is a public var, so create it on first use.
        if (ext == null) {
            ext = JSONObject()
        }
        // The safe call is needed because ext is a mutable var and Kotlin cannot smart-cast it
        // after the null check.
        ext?.put(key, any)
    }
}
