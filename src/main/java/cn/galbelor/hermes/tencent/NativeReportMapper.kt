/*
 * Maps the server's batch report response back onto the native ads that were sent. Unlike the draw
 * and interstitial mappers, it also copies the package name and material ID from the response into
 * each result.
 */
package cn.galbelor.hermes.tencent

import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.api.ADPublicReporter
import cn.galbelor.hermes.core.api.ADReporter
import cn.galbelor.hermes.core.api.BaseResponse
import cn.galbelor.hermes.core.api.ReportResponseData
import cn.galbelor.hermes.core.exception.ADReportCheckNotPassError
import cn.galbelor.hermes.core.model.CheckResult
import cn.galbelor.hermes.tencent.api.TencentReporter
import io.reactivex.functions.Function

/**
 * Each entry's result goes to the ad that the entry holds.
 */
internal class NativeReportMapper(
    private val map: Map<String, Pair<TencentNativeAD, ADReporter<TencentReporter, ADPublicReporter>>>
) : Function<BaseResponse<Map<String, ReportResponseData>>, List<CheckResult<HermesAD.Native>>> {

    override fun apply(it: BaseResponse<Map<String, ReportResponseData>>): List<CheckResult<HermesAD.Native>> {
        // There is one result per map entry, in the map's iteration order. A key that is missing
        // from the response leaves the package name and material ID null.
        return map.entries.mapTo(ArrayList(map.size)) { entry ->
            val isPassed = (it.data?.get(entry.key))
            // real report values.
            val status = isPassed?.status ?: -1// default error.
            val adID = isPassed?.ADID ?: -1L// default error.
            // A missing response or key gives status -1 and ad ID -1, and so a not-passed error. A
            // status of 0 or more, for example 0, leaves the error null.
            CheckResult(
                entry.value.first,
                adID,
                isPassed?.pkgName,
                isPassed?.materialId,
                status,
                if (status >= 0) null else ADReportCheckNotPassError(status)
            )
        }
    }
}
