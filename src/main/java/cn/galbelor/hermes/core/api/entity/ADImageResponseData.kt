/*
 * Holds the width, height and URL of one image. Every property is required and non-null, and the
 * annotations give Gson and Moshi the same keys.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ADImageResponseData(
    @SerializedName("height")
    @Json(name = "height")
    val height: Int,
    @SerializedName("url")
    @Json(name = "url")
    val url: String,
    @SerializedName("width")
    @Json(name = "width")
    val width: Int
)
