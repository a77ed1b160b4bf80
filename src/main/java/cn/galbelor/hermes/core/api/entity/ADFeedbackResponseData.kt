/*
 * Holds the feedback title and its option list. Matching Gson and Moshi names map both libraries
 * to the same JSON keys, and @Keep protects the class from shrinking.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ADFeedbackResponseData(
    @SerializedName("feedback_options")
    @Json(name = "feedback_options")
    val feedbackOptions: List<ADFeedbackOptionResponseData>,
    @SerializedName("feedback_title")
    @Json(name = "feedback_title")
    val feedbackTitle: String
)
