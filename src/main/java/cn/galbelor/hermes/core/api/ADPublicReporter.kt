package cn.galbelor.hermes.core.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson skips the constructor, so missing keys leave title and desc null despite non-null types.
 */
@Keep
data class ADPublicReporter(
    @SerializedName("title") val title: String,
    @SerializedName("desc") val desc: String,
    @SerializedName("icon") val icon: ADReportImage?,
    @SerializedName("images") val images: List<ADReportImage>?,
    @SerializedName("mode") val mode: Int,
    @SerializedName("type") val type: Int,
    @SerializedName("typecode") val typeCode: TypeCode? = null
)
