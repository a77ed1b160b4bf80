/*
 * Groups ten values of independent types into one immutable, Serializable record.
 */
package cn.galbelor.hermes.core.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Tuple10<out A, out B, out C, out D, out E, out F, out G, out H, out I, out J>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
    val fifth: E,
    val sixth: F,
    val seventh: G,
    val eighth: H,
    val ninth: I,
    val tenth: J
) : Serializable {
    /**
     * Prints only the ten values inside parentheses, such as (1, 2, …, 10), with no field names as
     * a data class would normally show.
     */
    override fun toString(): String {
        return "($first, $second, $third, $fourth, $fifth, $sixth, $seventh, $eighth, $ninth, $tenth)"
    }
}
