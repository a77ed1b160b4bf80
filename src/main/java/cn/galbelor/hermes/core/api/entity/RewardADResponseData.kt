/*
 * Parsed reward ad response holding an optional extra string and the list of candidate slots.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RewardADResponseData(
    @SerializedName("extra") val extra: String?,
    @SerializedName("list") val list: List<ADSlotResponseData>,
)
