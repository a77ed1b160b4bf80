/*
 * Holds a single required integer status from the status key; JSON without that key fails in the
 * adapter.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ADFeedbackDislikeResponseData(
    @field:SerializedName(value = "status")
    @Json(name = "status")
    val status: Int
)
