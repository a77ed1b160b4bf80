package cn.galbelor.hermes.core.model

import androidx.annotation.Keep

/**
 * The outcome of opening an ad's deeplink, reported by ADEventReport.reportDeeplinkInvoke.
 */
@Keep
data class DeeplinkInvokeInfo(
    val target: String?,
    val pkgName: String?,
    val className: String?,
    val isReplaced: Boolean?,
    val isSucceed: Boolean?,
    val throwable: Throwable?
)
