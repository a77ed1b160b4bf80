/*
 * Reward ad strategy that either Gson or Moshi can read, since each field names the same JSON key
 * for both; besides the four concurrency settings it overrides from ADStrategy, it carries shared
 * config, slots and a server trace id.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With Moshi's generated adapter, absent concurrency keys fall back to 0, while a missing slots
 * list fails parsing because its type is non-null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class RewardADStrategyData(
    @Json(name = "common_cfg")
    @SerializedName("common_cfg")
    val commonConfig: ADRewardCommonCfgResponseData?,

    @Json(name = "list")
    @SerializedName("list")
    val slots: List<ADSlotResponseData>,

    @Json(name = "trace_id")
    @SerializedName("trace_id")
    val remoteTraceId: String? = null,

    /**
     * 参看[ADStrategy.concurrencyMode]
     */
    @Json(name = "concurrency_mode")
    @SerializedName("concurrency_mode")
    override val concurrencyMode: Int = 0,

    /**
     * 参看[ADStrategy.concurrencyCount]
     */
    @Json(name = "concurrency_run_cnt")
    @SerializedName("concurrency_run_cnt")
    override val concurrencyCount: Int = 0,

    /**
     * 参看[ADStrategy.concurrencyStopMode]
     */
    @Json(name = "concurrency_stop_mode")
    @SerializedName("concurrency_stop_mode")
    override val concurrencyStopMode: Int = 0,

    /**
     * 参看[ADStrategy.concurrencyStopVal]
     */
    @Json(name = "concurrency_stop_val")
    @SerializedName("concurrency_stop_val")
    override val concurrencyStopVal: Int = 0,
) : ADStrategy()
