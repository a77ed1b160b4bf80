/*
 * Holds an integer width and height pair.
 */
package cn.galbelor.hermes.core.model

import androidx.annotation.Keep

@Keep
data class Size(
    val width: Int,
    val height: Int
)
