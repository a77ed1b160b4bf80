package cn.galbelor.hermes.core.provider

import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.exception.ADReportCheckNotPassError
import cn.galbelor.hermes.core.model.CheckResult
import cn.galbelor.hermes.core.model.Result
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The ads that pass a report filter's check [report] (status 0 or more), with their audit data;
 * fails when none passes. For the providers' loaders that audit the ads they load.
 */
internal suspend fun <T : HermesAD> passedAds(report: (callback: (List<CheckResult<T>>) -> Unit) -> Unit): Result<List<T>> =
    suspendCancellableCoroutine { continuation ->
        report { results ->
            results.forEach {
                it.ad.bundle.auditID = it.auditID
                it.ad.bundle.pdtName = it.pdtName
                it.ad.bundle.materialId = it.materialId
            }
            val passed = results.filter { it.status >= 0 }.map { it.ad }
            if (continuation.isActive) continuation.resume(
                if (passed.isEmpty()) {
                    Result.failure(ADReportCheckNotPassError(results.firstOrNull()?.status ?: ADReportFilter.ERROR_REPORT_NO_REQUEST))
                } else {
                    Result.success(passed)
                }
            )
        }
    }
