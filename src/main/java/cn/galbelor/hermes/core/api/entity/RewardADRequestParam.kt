/*
 * Reward ad request body: alias is sent as slot_tag, and the optional extInfo is sent as ext_info.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import cn.galbelor.hermes.core.annotation.ReportMarker
import com.google.gson.annotations.SerializedName

@ReportMarker
@Keep
data class RewardADRequestParam(
    @SerializedName("slot_tag") val alias: String,
    @SerializedName("ext_info") val extInfo: String? = null
)
