package cn.galbelor.hermes.core.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so there is a no-arg constructor: the report filters create an
 * empty one with newInstance(), and Gson fills missing keys from the defaults.
 */
@Keep
data class ADPublicReporter(
    @SerializedName("title") val title: String = "",
    @SerializedName("desc") val desc: String = "",
    @SerializedName("icon") val icon: ADReportImage? = null,
    @SerializedName("images") val images: List<ADReportImage>? = null,
    @SerializedName("mode") val mode: Int = 0,
    @SerializedName("type") val type: Int = 0,
    @SerializedName("typecode") val typeCode: TypeCode? = null
)
