package cn.galbelor.hermes.core

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 点击事件信息
 * @param downInside 是否点击到素材
 * @param upInside 抬起是否在素材内
 * @param downX 按压落点位置 x 坐标
 * @param downY 按压落点位置 y 坐标
 * @param upX 抬起落点位置 x 坐标
 * @param upY 抬起落点位置 y 坐标
 */
@JsonClass(generateAdapter = true)
@Keep
data class HermesEventInfo(
    @Json(name = "touch_down_time_before")
    @SerializedName("touch_down_time_before")
    val timeDiff: Long = 0,
    @Json(name = "touch_down_in_view")
    @SerializedName("touch_down_in_view")
    val downInside: Boolean = false,
    @Json(name = "touch_up_in_view")
    @SerializedName("touch_up_in_view")
    val upInside: Boolean = false,
    @Json(name = "touch_down_x")
    @SerializedName("touch_down_x")
    val downX: Long? = 0,
    @Json(name = "touch_down_y")
    @SerializedName("touch_down_y")
    val downY: Long? = 0,
    @Json(name = "touch_up_x")
    @SerializedName("touch_up_x")
    val upX: Long? = 0,
    @Json(name = "touch_up_y")
    @SerializedName("touch_up_y")
    val upY: Long? = 0
)
