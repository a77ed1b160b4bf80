/*
 * Describes one negative-feedback option for an ad. Gson maps it from JSON using the
 * SerializedName keys, and optionType is checked against the companion constants.
 */
package cn.galbelor.hermes.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key view_mode is read into level, so renaming either one breaks the mapping.
 */
@Keep
data class ADDisLike(
    /** 负反馈id */
    @SerializedName("id")
    val id: Int,
    /** 负反馈文案 */
    @SerializedName("name")
    val name: String,
    /** 负反馈描述文案 */
    @SerializedName("desc")
    val desc: String,
    /** 是否默认选中 */
    @SerializedName("is_selected")
    val isSelected: Boolean,
    /** 二级展示模式 */
    @SerializedName("view_mode")
    val level: Int,
    /** 跳转地址 */
    @SerializedName("url")
    val url: String?,
    /** 选项图标 */
    @SerializedName("icon")
    val icon: String?,
    /** 夜间模式选项图标 */
    @SerializedName("icon_night")
    val iconNight: String? = null,
    /** 选项类型：1列表、2自定义、3说明、6应用跳转 */
    @SerializedName("option_type")
    val optionType: Int? = null,
    /** 子选项列表 */
    @SerializedName("sub_options")
    val subOptions: List<SubOption>? = null
) {
    /**
     * These are the codes optionType may hold. There is no constant for 4 or 5, and a null
     * optionType matches none of them.
     */
    companion object {
        /** 列表式选项 */
        const val LIST_OPTION = 1
        /** 单选选项 */
        const val OTHER_OPTION = 2
        /** 纯说明式选项 */
        const val EXPLAIN_OPTION = 3
        /** APP跳转选项 */
        const val APP_JUMP_OPTION = 6
    }
}
