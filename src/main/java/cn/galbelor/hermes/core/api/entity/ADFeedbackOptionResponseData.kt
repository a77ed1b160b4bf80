/*
 * Describes one feedback option: display text, a numeric id, a selected flag held as an Int, and a
 * level read from the view_mode key. It also carries an optional url, optional day and night
 * icons, an optional option type and an optional list of FeedbackSubOption.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * desc, id, isSelected, name and level are non-null with no default; every other field accepts
 * null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ADFeedbackOptionResponseData(
    @field:SerializedName(value = "desc")
    @Json(name = "desc")
    val desc: String,

    @field:SerializedName(value = "id")
    @Json(name = "id")
    val id: Int,

    @field:SerializedName(value = "is_selected")
    @Json(name = "is_selected")
    val isSelected: Int,

    @field:SerializedName(value = "name")
    @Json(name = "name")
    val name: String,

    @field:SerializedName(value = "view_mode")
    @Json(name = "view_mode")
    val level: Int,

    @field:SerializedName(value = "url")
    @Json(name = "url")
    val url: String?,

    @field:SerializedName(value = "icon")
    @Json(name = "icon")
    val icon: String?,

    @field:SerializedName(value = "icon_night")
    @Json(name = "icon_night")
    val iconNight: String?,

    @field:SerializedName(value = "option_type")
    @Json(name = "option_type")
    val optionType: Int?,

    @field:SerializedName(value = "sub_options")
    @Json(name = "sub_options")
    val feedbackSubOptions: List<FeedbackSubOption>?
)
