package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** 反馈子选项实体 */
@Keep
@JsonClass(generateAdapter = true)
data class FeedbackSubOption(

    /** 描述文案 */
    @SerializedName("desc")
    @Json(name = "desc")
    val desc: String,

    /** 选项ID */
    @SerializedName("id")
    @Json(name = "id")
    val id: Int,

)
