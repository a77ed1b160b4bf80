/*
 * Carries a nullable callback string and a required integer timeout read from a JSON object.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Gson and Moshi annotations both map the same two JSON keys.
 */
@JsonClass(generateAdapter = true)
@Keep
data class ADRewardCommonCfgResponseData(
    @SerializedName(value = "callback")
    @Json(name = "callback")
    val callback: String?,
    @SerializedName(value = "timeout")
    @Json(name = "timeout")
    val timeout: Int
)
