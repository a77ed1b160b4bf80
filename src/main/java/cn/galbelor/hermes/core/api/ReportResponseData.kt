package cn.galbelor.hermes.core.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 服务端上报返回数据
 */
@Keep
data class ReportResponseData(
    @SerializedName("adid") val ADID: Long,
    @SerializedName("status") val status: Int,
    @SerializedName("product_name") val pkgName: String? = null,
    @SerializedName("material_id") val materialId: String? = null
)
