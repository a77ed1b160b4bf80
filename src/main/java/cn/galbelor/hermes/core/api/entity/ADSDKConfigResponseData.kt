/*
 * Describes an ad SDK configuration decoded from JSON. It holds slot lists, an app id with
 * optional secret and token, an enable flag, limits, a timeout, a direct-download permission, and
 * a free-form map read from common_cfg.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The annotations, not the property names, set the JSON keys: channel reads sdk_mode, appsecret
 * reads app_secret, and extraConfig reads common_cfg. Only appsecret, xwToken, drawAdslots and
 * extraConfig are typed nullable.
 */
@JsonClass(generateAdapter = true)
@Keep
data class ADSDKConfigResponseData(
    @SerializedName(value = "adslots")
    @Json(name = "adslots")
    val adslots: List<String>,
    @SerializedName(value = "sdk_mode")
    @Json(name = "sdk_mode")
    val channel: Int,
    @SerializedName(value = "appid")
    @Json(name = "appid")
    val appid: String,
    @SerializedName(value = "app_secret")
    @Json(name = "app_secret")
    val appsecret: String?,
    @SerializedName(value = "xw_token")
    @Json(name = "xw_token")
    val xwToken: String?,
    @SerializedName(value = "enable")
    @Json(name = "enable")
    val enable: Boolean,
    @SerializedName(value = "limit")
    @Json(name = "limit")
    val limit: Int,
    @SerializedName(value = "draw_adslots")
    @Json(name = "draw_adslots")
    val drawAdslots: List<String>?,
    @SerializedName(value = "draw_limit")
    @Json(name = "draw_limit")
    val drawLimit: Int,
    @SerializedName(value = "timeout")
    @Json(name = "timeout")
    val timeout: Int,
    @SerializedName(value = "allowDirectDownload")
    @Json(name = "allowDirectDownload")
    val allowDirectDownload: Boolean,
    @SerializedName(value = "common_cfg")
    @Json(name = "common_cfg")
    val extraConfig: Map<String, Any?>?
)
