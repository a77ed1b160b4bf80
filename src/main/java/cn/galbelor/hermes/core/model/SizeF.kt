/*
 * Holds a floating-point width and height pair.
 */
package cn.galbelor.hermes.core.model

import androidx.annotation.Keep

@Keep
data class SizeF(
    val width: Float,
    val height: Float
)
