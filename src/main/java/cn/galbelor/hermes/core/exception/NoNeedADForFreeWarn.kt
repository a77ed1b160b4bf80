/*
 * Warning-level; the message is "No need AD", with ": desc" appended when desc is non-null.
 */
package cn.galbelor.hermes.core.exception

import androidx.annotation.Keep

@Keep
data class NoNeedADForFreeWarn(val desc: String? = null) :
    BaseWarn(ErrorCodes.WARN_NO_NEED_AD, "No need AD" + if (desc != null) ": $desc" else "")
