/*
 * Wraps a server reply: a ret code, a nullable payload of type T, and optional msg text.
 */
package cn.galbelor.hermes.core.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BaseResponse<out T>(
    @SerializedName("ret") val ret: Int,
    @SerializedName("data") val data: T?,
    @SerializedName("msg") val message: String? = null
)
