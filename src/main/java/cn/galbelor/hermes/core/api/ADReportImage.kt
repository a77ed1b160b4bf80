/*
 * Holds one report image's URL, height and width, serialized by Gson under matching key names.
 */
package cn.galbelor.hermes.core.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ADReportImage(
    @SerializedName("url") val url: String,
    @SerializedName("height") val height: Int,
    @SerializedName("width") val width: Int
)
