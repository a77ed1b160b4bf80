/*
 * Holds an optional style id read from the style_id key; when the key is absent the value defaults
 * to null.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ADFeedCommonCfgResponseData(
    @field:SerializedName(value = "style_id")
    @Json(name = "style_id")
    val styleId: String? = null
)
