/*
 * Request body for banner ads, sent by Gson with the alias under slot_tag.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import cn.galbelor.hermes.core.annotation.ReportMarker
import com.google.gson.annotations.SerializedName

@ReportMarker
@Keep
data class BannerADRequestParam(
    @SerializedName("slot_tag")
    val alias: String
)
