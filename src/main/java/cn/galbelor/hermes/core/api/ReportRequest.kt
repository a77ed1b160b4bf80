/*
 * Request body for a report: a list of ads, each pairing a private reporter of type T with an
 * ADPublicReporter.
 */
package cn.galbelor.hermes.core.api

import androidx.annotation.Keep
import cn.galbelor.hermes.core.annotation.ReportMarker
import com.google.gson.annotations.SerializedName

/**
 * Kotlin names differ from the JSON keys: channel is sent as sdk_mode and slotID as sdk_rit.
 */
@ReportMarker
@Keep
data class ReportRequest<T : ADPrivateReporter>(
    @SerializedName("ads") val ads: List<ADReporter<T, ADPublicReporter>>,
    @SerializedName("sdk_mode") val channel: Int,
    @SerializedName("sdk_rit") val slotID: String,
    @SerializedName("sdk_appid") val appID: String,
    @SerializedName("sdk_slot_type") val slotType: String,
    @SerializedName("req_sdk_id") val reqSdkID: String? = null,
    @SerializedName("slot_tag_raw") val slotTag: String? = null
)
