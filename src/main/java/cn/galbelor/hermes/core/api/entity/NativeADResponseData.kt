/*
 * Parsed native ad response: display fields (name, label, icon), feedback data and the candidate
 * slot list, all mapped from JSON keys by Gson.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NativeADResponseData(
    @SerializedName("extra") val extra: String? = null,
    @SerializedName("feedback") val feedback: ADFeedbackResponseData,
    @SerializedName("icon") val icon: ADImageResponseData,
    @SerializedName("label") val label: String? = null,
    @SerializedName("list") val list: List<ADSlotResponseData>,
    @SerializedName("name") val name: String
)
