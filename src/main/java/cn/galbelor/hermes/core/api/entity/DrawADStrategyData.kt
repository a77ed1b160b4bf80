/*
 * Holds one ad strategy response, readable from the same snake_case JSON keys by both Gson
 * (through SerializedName) and Moshi (through Json and its generated adapter), with Keep retaining
 * the class for reflection. Several fields override members of ADStrategy (the two timeouts, cache
 * level count and the concurrency settings), so code holding the base type reads these parsed
 * values. Switches such as reqHighAdSlot and isPreloadStrategy are Ints where 0 means off and 1
 * means on, not Booleans.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The list key is the only field that is neither nullable nor defaulted, so a Moshi parse fails
 * without it. How concurrencyStopVal is read depends on concurrencyStopMode: it is a time for mode
 * 1 and an ad count for mode 2. Each cache level holds ten ads, so the default cacheLvCount of 3
 * covers ads 1 to 30.
 */
@JsonClass(generateAdapter = true)
@Keep
data class DrawADStrategyData(
    @SerializedName("extra")
    @Json(name = "extra")
    val extra: String? = null,

    @SerializedName("feedback")
    @Json(name = "feedback")
    val feedback: ADFeedbackResponseData?,

    @SerializedName("list")
    @Json(name = "list")
    val slots: List<ADSlotResponseData>,

    @SerializedName("is_new_display")
    @Json(name = "is_new_display")
    val is_new_display: Boolean?,

    @SerializedName("trace_id")
    @Json(name = "trace_id")
    val remoteTraceId: String? = null,

    @SerializedName("con_window_req_timeout")
    @Json(name = "con_window_req_timeout")
    override val windowReqTimeout: Long = 2_000L,

    @SerializedName("stg_req_timeout")
    @Json(name = "stg_req_timeout")
    override val reqTimeout: Long = 3_000L,

    /**
     * 缓存级别，每个级别数量配置为 10 个
     * 1级：第1~10个广告缓存
     * 2级：第11~20个广告缓存
     * ...
     * */
    @SerializedName("cache_lv")
    @Json(name = "cache_lv")
    override val cacheLvCount: Int = 3,

    /**
     * 请求广告填充 0-不填充，1-填充
     * 开屏和信息流支持
     * */
    @SerializedName("req_with_high_price_adslot")
    @Json(name = "req_with_high_price_adslot")
    val reqHighAdSlot: Int = 0,

    /**
     * 广告并发策略是否在曝光时更新 0-否 1-是
     * */
    @SerializedName("bidding_con_req_update_mode")
    @Json(name = "bidding_con_req_update_mode")
    val biddingSyncMode: Int = 0,

    /**
     * 0-不开启 1-开启
     * */
    @SerializedName("is_strategy_preload")
    @Json(name = "is_strategy_preload")
    val isPreloadStrategy: Int = 0,

    /**
     * 是否使用时效性策略 0-不使用 1-使用
     * */
    @SerializedName("use_timely_strategy")
    @Json(name = "use_timely_strategy")
    val useTimelyStrategy: Int = 0,

    /**
     * 0-竞价 1-非优先级
     * */
    @SerializedName("concurrency_mode")
    @Json(name = "concurrency_mode")
    override val concurrencyMode: Int = 0,

    /**
     * 并发多个广告数量
     * */
    @SerializedName("concurrency_run_cnt")
    @Json(name = "concurrency_run_cnt")
    override val concurrencyCount: Int = 0,

    /**
     * 0-并发全部返回
     * 1-时间达到 concurrencyStopVal 后直接使用没有完成的广告
     * 2-并发返回指定广告数量
     * */
    @SerializedName("concurrency_stop_mode")
    @Json(name = "concurrency_stop_mode")
    override val concurrencyStopMode: Int = 0,

    /**
     * [concurrencyStopMode]=1，该值为时间
     * [concurrencyStopMode]=2，该值为并发数量
     * */
    @SerializedName("concurrency_stop_val")
    @Json(name = "concurrency_stop_val")
    override val concurrencyStopVal: Int = 0,
) : ADStrategy()
