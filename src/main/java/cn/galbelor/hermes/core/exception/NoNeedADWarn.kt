/*
 * Warning 60011, whose message appends ": desc" only when desc is non-null.
 */
package cn.galbelor.hermes.core.exception

import androidx.annotation.Keep

@Keep
data class NoNeedADWarn(
    val desc: String? = null
) : BaseWarn(
    60011,
    "No need AD${ desc?.let { ": $it" } ?: "" }"
)
