package cn.galbelor.hermes.kuaishou

import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.exception.ADReportCheckNotPassError
import cn.galbelor.hermes.core.exception.ADSDKException
import cn.galbelor.hermes.core.exception.DspNotInitializedException
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.CheckResult
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.ADReportFilter
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Runs one SDK load for the bundle's slot (a numeric position id): [load] calls the load manager
 * and answers with the loaded ads or the SDK's error, which fails with its code.
 */
internal suspend fun <T> loadKuaishouAds(
    bundle: ADBundle,
    load: (KsLoadManager, KsScene, loaded: (List<T>?) -> Unit, failed: (Int, String?) -> Unit) -> Unit
): Result<List<T>> {
    val manager = KsAdSDK.getLoadManager() ?: return Result.failure(DspNotInitializedException(11))
    val scene = KsScene.Builder(bundle.info.slot.toLongOrNull() ?: 0L).adNum(1).build()
    return suspendCancellableCoroutine { continuation ->
        load(manager, scene, { ads ->
            if (continuation.isActive) continuation.resume(Result.success(ads.orEmpty()))
        }, { code, message ->
            if (continuation.isActive) continuation.resume(Result.failure(ADSDKException(code, bundle, message)))
        })
    }
}

/**
 * The ads that pass the report filter's check [report], with their audit data; fails when none
 * passes.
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
