package unnamed

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A dislike report of one ad (see DisLikeReporter and NativeADHolder.dislikeExtraInfo).
 */
@Keep
data class ReportParams(
    @SerializedName("adid") val aid: Long,
    @SerializedName("reasons") val reasons: List<Any>,
    @SerializedName("extra") val extra: String,
    @SerializedName("sdk_mode") val sdkMode: Int,
    @SerializedName("appid") val appId: String?,
    @SerializedName("adslot") val slot: String,
    @SerializedName("audit_adid") val auditId: Long?,
    @SerializedName("pdt_name") val pdtName: String?,
    @SerializedName("req_sdk_id") val thirdReqId: String?,
    @SerializedName("trace_id") val uuid: String?
)
