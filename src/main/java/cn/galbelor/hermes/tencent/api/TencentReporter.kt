package cn.galbelor.hermes.tencent.api

import androidx.annotation.Keep
import cn.galbelor.hermes.core.api.ADPrivateReporter
import com.google.gson.annotations.SerializedName

/**
 * The GDT-specific part of a reported ad. Every field has a default, so it has the no-arg
 * constructor that the report filter falls back to.
 */
@Keep
data class TencentReporter(
    @SerializedName("ecpm") val ecpm: Int = -1,
    @SerializedName("app_name") val appName: String? = null
) : ADPrivateReporter
