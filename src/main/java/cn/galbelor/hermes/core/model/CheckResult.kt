package cn.galbelor.hermes.core.model

import androidx.annotation.Keep

import cn.galbelor.hermes.core.HermesAD

/**
 * describe: 竞价广告审核结果
 */
@Keep
data class CheckResult<out T : HermesAD>(
    val ad: T,
    val auditID: Long,
    val pdtName: String? = null,
    val materialId: String? = null,
    val status: Int,
    val error: Throwable? = null
)
