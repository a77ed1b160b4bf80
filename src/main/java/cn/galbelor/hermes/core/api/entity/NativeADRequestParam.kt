/*
 * Request body naming a native ad slot, sent to the server under the JSON key slot_tag.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import cn.galbelor.hermes.core.annotation.ReportMarker
import com.google.gson.annotations.SerializedName

@ReportMarker
@Keep
data class NativeADRequestParam(@SerializedName("slot_tag") val alias: String)
