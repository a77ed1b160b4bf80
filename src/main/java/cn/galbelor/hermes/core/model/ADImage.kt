/*
 * Holds an ad image's URL together with its width and height.
 */
package cn.galbelor.hermes.core.model

import androidx.annotation.Keep

@Keep
data class ADImage(
    val url: String,
    val width: Int,
    val height: Int
)
