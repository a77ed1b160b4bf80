package cn.galbelor.hermes.baidu.api

import androidx.annotation.Keep
import cn.galbelor.hermes.core.api.ADPrivateReporter
import com.google.gson.annotations.SerializedName

/**
 * The Baidu-specific part of a reported ad.
 */
@Keep
data class BaiduReportData(
    @SerializedName("unique_id") val uniqueId: String? = null,
    @SerializedName("action_type") val actionType: Int = 0,
    @SerializedName("publisher") val publisher: String? = null
) : ADPrivateReporter
