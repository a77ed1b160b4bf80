/*
 * Holds the splash-ad configuration read from a JSON payload. Gson and Moshi annotations give
 * every property the same snake_case key, so either library maps an identical payload onto this
 * one immutable class. Most interval, padding and size values are plain Ints, while text, gravity
 * and callback values are nullable Strings.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ADSplashCommonCfgResponseData constructor(
    @SerializedName("background_interval_time")
    @Json(name = "background_interval_time")
    val backgroundIntervalTime: Int = 60,

    @SerializedName("callback")
    @Json(name = "callback")
    val callback: String? = null,

    @SerializedName("impression_interval_time")
    @Json(name = "impression_interval_time")
    val impressionIntervalTime: Int = 300,

    @SerializedName("skip_gravity")
    @Json(name = "skip_gravity")
    val skipGravity: String? = null,

    @SerializedName("skip_text")
    @Json(name = "skip_text")
    val skipText: String? = null,

    @SerializedName("skip_text_padding_extra")
    @Json(name = "skip_text_padding_extra")
    val skipTextPaddingExtra: Int = 1,

    @SerializedName("skip_text_padding_horizontal")
    @Json(name = "skip_text_padding_horizontal")
    val skipTextPaddingHorizontal: Int = 1,

    @SerializedName("skip_text_padding_vertical")
    @Json(name = "skip_text_padding_vertical")
    val skipTextPaddingVertical: Int = 1,

    @SerializedName("skip_text_size")
    @Json(name = "skip_text_size")
    val skipTextSize: Int = 0,

    @SerializedName("sp_load_ver")
    @Json(name = "sp_load_ver")
    val spLoadVer: String = "v1",

    @SerializedName("timeout")
    @Json(name = "timeout")
    val timeout: Int = 2,

    @SerializedName("wakeup_filter_mode")
    @Json(name = "wakeup_filter_mode")
    val wakeupFilterMode: Int = 1,

    @SerializedName("hot_area_open")
    @Json(name = "hot_area_open")
    val hotAreaOpen: Int? = 0,

    @SerializedName("hot_area_only")
    @Json(name = "hot_area_only")
    val hotAreaOnly: Int? = 0,

    @SerializedName("hot_area_amplify")
    @Json(name = "hot_area_amplify")
    val hotAreaAmplify: Int?,

    @SerializedName("button_cartoon_style")
    @Json(name = "button_cartoon_style")
    val buttonCartoonStyle: Int? = 0,

    @SerializedName("hot_area_text_sdk")
    @Json(name = "hot_area_text_sdk")
    val hotAreaTextSdk: String? = null,


)
