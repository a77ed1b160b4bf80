/*
 * Declares the splash ad strategy data and maps its snake_case JSON keys to properties, giving the
 * same names to both Moshi and Gson.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi generate an adapter for this class, so absent keys fall back
 * to these defaults and only list is required. Properties marked override implement members of
 * ADStrategy, so code holding an ADStrategy reads timeouts, cache level count and concurrency
 * settings from here.
 */
@JsonClass(generateAdapter = true)
@Keep
data class SplashADStrategyData(
    @SerializedName("common_cfg")
    @Json(name = "common_cfg")
    val commonConfig: ADSplashCommonCfgResponseData?,
    @SerializedName("list")
    @Json(name = "list")
    val slots: List<ADSlotResponseData>,
    @SerializedName("trace_id")
    @Json(name = "trace_id")
    val remoteTraceId: String? = null,
    @SerializedName("con_window_req_timeout")
    @Json(name = "con_window_req_timeout")
    override val windowReqTimeout: Long = 2000L,
    @SerializedName("stg_req_timeout")
    @Json(name = "stg_req_timeout")
    override val reqTimeout: Long = 3000L,
    @SerializedName("cache_lv")
    @Json(name = "cache_lv")
    override val cacheLvCount: Int = 3,
    @SerializedName("ad_free_end_time")
    @Json(name = "ad_free_end_time")
    val splashFreeEndTime: Long = 0,
    @SerializedName("concurrency_mode")
    @Json(name = "concurrency_mode")
    override val concurrencyMode: Int = 0,
    @SerializedName("concurrency_run_cnt")
    @Json(name = "concurrency_run_cnt")
    override val concurrencyCount: Int = 0,
    @SerializedName("concurrency_stop_mode")
    @Json(name = "concurrency_stop_mode")
    override val concurrencyStopMode: Int = 0,
    @SerializedName("concurrency_stop_val")
    @Json(name = "concurrency_stop_val")
    override val concurrencyStopVal: Int = 0
) : ADStrategy()
