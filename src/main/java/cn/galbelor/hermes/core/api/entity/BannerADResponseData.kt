/*
 * Gson-mapped banner ad response. Only extra and label default to null when absent; feedback,
 * icon, list and name are declared non-null.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BannerADResponseData(
    @SerializedName("extra") val extra: String? = null,
    @SerializedName("feedback") val feedback: ADFeedbackResponseData,
    @SerializedName("icon") val icon: ADImageResponseData,
    @SerializedName("label") val label: String?=null,
    @SerializedName("list") val list: List<ADSlotResponseData>,
    @SerializedName("name") val name: String,
)
