/*
 * Holds one banner ad strategy as read from a JSON response, with each property mapped to the same
 * JSON key for both Gson and Moshi so either parser gives the same field names. The timeout,
 * cache-level and concurrency values override members of ADStrategy, so code that works through
 * that base type reads them from here. The remaining flags, counts and slot list are read only
 * through this concrete class.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fills any absent key with the constructor default, for example 2000
 * for the window timeout, 3000 for the request timeout and 1 for the bidding top count. Feedback
 * and the slot list have no defaults and become null when missing. Keep stops shrinking from
 * renaming these members.
 */
@JsonClass(generateAdapter = true)
@Keep
data class BannerADStrategyData(
    @SerializedName("extra")
    @Json(name = "extra")
    val extra: String? = null,
    @SerializedName("feedback")
    @Json(name = "feedback")
    val feedback: ADFeedbackResponseData?,
    @SerializedName("icon")
    @Json(name = "icon")
    val icon: ADImageResponseData? = null,
    @SerializedName("name")
    @Json(name = "name")
    val name: String? = null,
    @SerializedName("label")
    @Json(name = "label")
    val label: String? = null,
    @SerializedName("list")
    @Json(name = "list")
    val slots: List<ADSlotResponseData>?,
    @SerializedName("trace_id")
    @Json(name = "trace_id")
    val remoteTraceId: String? = null,
    @SerializedName("con_window_req_timeout")
    @Json(name = "con_window_req_timeout")
    override val windowReqTimeout: Long = 2000,
    @SerializedName("stg_req_timeout")
    @Json(name = "stg_req_timeout")
    override val reqTimeout: Long = 3000,
    @SerializedName("cache_lv")
    @Json(name = "cache_lv")
    override val cacheLvCount: Int = 3,

    @SerializedName("req_with_high_price_adslot")
    @Json(name = "req_with_high_price_adslot")
    val reqHighAdSlot: Int = 0,

    @SerializedName("bidding_con_req_update_mode")
    @Json(name = "bidding_con_req_update_mode")
    val biddingSyncMode: Int = 0,

    @SerializedName("is_strategy_preload")
    @Json(name = "is_strategy_preload")
    val isPreloadStrategy: Int = 0,

    @SerializedName("use_timely_strategy")
    @Json(name = "use_timely_strategy")
    val useTimelyStrategy: Int = 0,

    /**
     * 请求模式
     */
    @SerializedName("concurrency_mode")
    @Json(name = "concurrency_mode")
    override val concurrencyMode: Int = 0,

    /**
     * 请求个数 没有配置时默认为0
     */
    @SerializedName("concurrency_run_cnt")
    @Json(name = "concurrency_run_cnt")
    override val concurrencyCount: Int = 0,

    /**
     * 终止请求策略
     */
    @SerializedName("concurrency_stop_mode")
    @Json(name = "concurrency_stop_mode")
    override val concurrencyStopMode: Int = 0,

    @SerializedName("concurrency_stop_val")
    @Json(name = "concurrency_stop_val")
    override val concurrencyStopVal: Int = 0,

    @SerializedName("bidding_bid_top_n")
    @Json(name = "bidding_bid_top_n")
    val biddingTopNum: Int = 1

) : ADStrategy()
