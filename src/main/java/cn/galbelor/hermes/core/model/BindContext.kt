package cn.galbelor.hermes.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 绑定推广位信息
 */
@Keep
data class BindContext(
    @SerializedName("bind_tid") val tid: Int,
    @SerializedName("bind_pid") val pid: Int,
    @SerializedName("bind_uid") val uid: Int
)
