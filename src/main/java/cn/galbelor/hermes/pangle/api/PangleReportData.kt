package cn.galbelor.hermes.pangle.api

import androidx.annotation.Keep
import cn.galbelor.hermes.core.api.ADPrivateReporter
import com.google.gson.annotations.SerializedName

/**
 * The Pangle-specific part of a reported ad. Every field has a default, so it has the no-arg
 * constructor that the report filter falls back to.
 */
@Keep
data class PangleReportData(
    @SerializedName("image_mode") val imageMode: Int = 0,
    @SerializedName("interaction_type") val interactionType: Int = 0
) : ADPrivateReporter
