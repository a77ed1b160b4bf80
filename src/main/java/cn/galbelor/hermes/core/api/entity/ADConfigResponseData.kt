/*
 * Holds a config reply with two required parts, common and strategies, each mapped to the same
 * JSON key for both Moshi and Gson.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ADConfigResponseData(
    @field:SerializedName(value = "common")
    @Json(name = "common")
    val common: ADCommonConfigResponseData,

    @field:SerializedName(value = "strategies")
    @Json(name = "strategies")
    val strategies: ADStrategiesData
)
