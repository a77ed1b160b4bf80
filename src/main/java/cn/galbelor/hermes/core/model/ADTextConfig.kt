/*
 * Holds display settings for one piece of ad text (alignment, content, size and background
 * padding), with Gson @SerializedName mapping each field to its JSON key.
 */
package cn.galbelor.hermes.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * When a constructor argument is left out, the three paddings default to 1 and textSize to 0,
 * while gravity and text stay null.
 */
@Keep
data class ADTextConfig(
    /**
     * 文本对齐方式
     */
    @SerializedName("gravity")
    val gravity: String? = null,

    /**
     * 文本内容
     */
    @SerializedName("text")
    val text: String? = null,

    /**
     * 文本背景额外的间隔多少
     */
    @SerializedName("text_padding_extra")
    val textPaddingExtra: Int = 1,

    /**
     * 文本背景的水平间距
     */
    @SerializedName("text_padding_horizontal")
    val textPaddingHorizontal: Int = 1,

    /**
     * 文本背景的垂直间距
     */
    @SerializedName("text_padding_vertical")
    val textPaddingVertical: Int = 1,

    /**
     * 文本多大
     */
    @SerializedName("text_size")
    val textSize: Int = 0
)
