/*
 * Holds one ad slot's settings as read from a JSON response, with each key mapped for both Moshi's
 * generated adapter and Gson. Most switches arrive as Int flags, and timing and limits arrive as
 * plain numbers, with Kotlin defaults where the key may be absent. The nested bind block stays raw
 * until getBindCtx turns it into the model's BindContext on demand, so callers never read
 * ADSlotBindResponseData directly.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import cn.galbelor.hermes.core.model.BindContext
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keep stops shrinking from renaming or removing the class, which Gson's reflective field lookup
 * relies on. Under the generated Moshi adapter, slotID, channel and timeout have no default and so
 * must be present. The price fields have no default either but are nullable, so a missing key
 * becomes null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ADSlotResponseData(
    @Json(name = "adslot")
    @SerializedName("adslot")
    val slotID: String,
    @Json(name = "callback")
    @SerializedName("callback")
    val callback: String? = null,
    @Json(name = "dur")
    @SerializedName("dur")
    val dur: Int = 5,
    @Json(name = "dur_force_close")
    @SerializedName("dur_force_close")
    val durForceClose: Int = 6,
    @Json(name = "is_auto_play")
    @SerializedName("is_auto_play")
    val isAutoPlay: Int = 0,
    @Json(name = "is_auto_voice")
    @SerializedName("is_auto_voice")
    val isAutoVoice: Int = 0,
    @Json(name = "is_auto_voice_delay")
    @SerializedName("is_auto_voice_delay")
    val autoVoiceDelay: Int = 5,
    @Json(name = "sdk_mode")
    @SerializedName("sdk_mode")
    val channel: Int,
    @Json(name = "timeout")
    @SerializedName("timeout")
    val timeout: Int,
    @Json(name = "price")
    @SerializedName("price")
    val price: String?,
    @Json(name = "price_type")
    @SerializedName("price_type")
    val priceType: String?,
    @Json(name = "allow_preload")
    @SerializedName("allow_preload")
    val isCanPreload: Int = 0,
    @Json(name = "low_limit")
    @SerializedName("low_limit")
    val lowLimit: Int = 0,
    @Json(name = "high_limit")
    @SerializedName("high_limit")
    val highLimit: Int = 0,
    @Json(name = "cold_start_preload")
    @SerializedName("cold_start_preload")
    val isColdPreload: Int = 0,
    @Json(name = "req_timeout")
    @SerializedName("req_timeout")
    val modeReqTimeout: Int = 2000,
    @Json(name = "req_cnt")
    @SerializedName("req_cnt")
    val modeReqLimit: Int = 0,
    @Json(name = "con_window_num")
    @SerializedName("con_window_num")
    val conWindowNumber: Int = 0,
    @Json(name = "cover_bottom")
    @SerializedName("cover_bottom")
    val bottomSlotFlag: Int = 0,
    @Json(name = "max_cache_cnt")
    @SerializedName("max_cache_cnt")
    val maxCacheCnt: Int = 0,
    @Json(name = "cache_retain_time")
    @SerializedName("cache_retain_time")
    val cacheRetainTime: Long = 0,
    @Json(name = "bidding_floor_price")
    @SerializedName("bidding_floor_price")
    val biddingMinPrice: Int = 0,
    @Json(name = "bind_ctx")
    @SerializedName("bind_ctx")
    val bindInfo: ADSlotBindResponseData? = null,
    @Json(name = "no_audit")
    @SerializedName("no_audit")
    val needReport: Int = 0,
    @Json(name = "is_inner_player_switch")
    @SerializedName("is_inner_player_switch")
    val innerPlayer: Int = 0
) {
    // Builds the bind context from the bind info, or null when there is none.
    fun getBindCtx(): BindContext? {
        // The elvis return leaves as soon as the response had no bind_ctx, so no BindContext is
        // ever built from empty data.
        val bind: ADSlotBindResponseData = bindInfo ?: return null
        // The three ids are passed by position in tid, pid, uid order, so changing that order
        // would silently swap the ids.
        return BindContext(bind.bindTid, bind.bindPid, bind.bindUid)
    }
}
