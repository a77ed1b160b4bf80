/*
 * Enum of price modes, each tied to a string code.
 */
package cn.galbelor.hermes.core.model

import androidx.annotation.Keep

@Keep
enum class PriceType(val value: String) {
    FIXED("fixed"),
    FIX_MULTI_LEVEL("multi_level"),
    REAL_TIME("real_time"),
    REAL_TIME_BIDDING("real_time_bidding");

    companion object {
        /**
         * Matches text exactly, so "multi_level" yields FIX_MULTI_LEVEL, while "Fixed" or any
         * unknown code yields null.
         */
        fun fromValue(text: String) = when (text) {
            FIXED.value -> FIXED
            REAL_TIME.value -> REAL_TIME
            REAL_TIME_BIDDING.value -> REAL_TIME_BIDDING
            FIX_MULTI_LEVEL.value -> FIX_MULTI_LEVEL
            else -> null
        }
    }
}
