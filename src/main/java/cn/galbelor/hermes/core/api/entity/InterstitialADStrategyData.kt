package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 插屏广告策略
 */
@Keep
@JsonClass(generateAdapter = true)
data class InterstitialADStrategyData(
    @SerializedName("extra") @Json(name = "extra") val extra: String? = null,
    @SerializedName("feedback") @Json(name = "feedback") val feedback: ADFeedbackResponseData,
    @SerializedName("icon") @Json(name = "icon") val icon: ADImageResponseData,
    @SerializedName("name") @Json(name = "name") val name: String? = null,
    @SerializedName("label") @Json(name = "label") val label: String? = null,
    @SerializedName("list") @Json(name = "list") val slots: List<ADSlotResponseData>,
    @SerializedName("common_cfg") @Json(name = "common_cfg") val commonConfig: ADFeedCommonCfgResponseData?,
    /** 数据下发唯一字段标识 */
    @SerializedName("trace_id") @Json(name = "trace_id") val remoteTraceId: String? = null,
    /** 距离开屏广告展示时间间隔 */
    @SerializedName("interval_from_splash") @Json(name = "interval_from_splash") val intervalSplash: Long = 0,
    /** 请求超时间长 */
    @SerializedName("con_window_req_timeout") @Json(name = "con_window_req_timeout") override val windowReqTimeout: Long = 0,
    @SerializedName("stg_req_timeout") @Json(name = "stg_req_timeout") override val reqTimeout: Long = 0,
    @SerializedName("cache_lv") @Json(name = "cache_lv") override val cacheLvCount: Int = 0
) : ADStrategy()
