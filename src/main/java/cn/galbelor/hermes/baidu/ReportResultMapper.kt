/*
 * Turns the report response, keyed by image url, back into per-ad results by looking up each map
 * key in the response data. An ad passes when its returned status is zero or more. Otherwise it
 * carries an ADReportCheckNotPassError with that status. Ads missing from the response, or a null
 * data map, give status -1, audit id -1 and a failure.
 */
package cn.galbelor.hermes.baidu

import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.api.BaseResponse
import cn.galbelor.hermes.core.api.ReportResponseData
import cn.galbelor.hermes.core.exception.ADReportCheckNotPassError
import cn.galbelor.hermes.core.model.CheckResult
import io.reactivex.functions.Function

/**
 * Builds one CheckResult per entry of map, in the map's iteration order, for the ad that the
 * entry holds.
 */
internal class ReportResultMapper(
    private val map: Map<String, Pair<HermesAD.Native, *>>
) : Function<BaseResponse<Map<String, ReportResponseData>>, List<CheckResult<HermesAD.Native>>> {
    override fun apply(t: BaseResponse<Map<String, ReportResponseData>>): List<CheckResult<HermesAD.Native>> {
        // The list is sized to the map, so it holds one result per distinct key, not one per input
        // ad.
        val checkResult = ArrayList<CheckResult<HermesAD.Native>>(map.size)
        map.entries.forEach { entry ->
            val data = t.data?.get(entry.key)
            // A missing entry falls back to -1, which always counts as a failure.
            val reason = data?.status ?: -1
            // For example, status 0 gives available true and no error, while status -2 gives
            // ADReportCheckNotPassError(-2).
            val available = reason >= 0
            checkResult.add(
                CheckResult(
                    ad = entry.value.first,
                    auditID = data?.ADID ?: -1,
                    pdtName = data?.pkgName,
                    materialId = data?.materialId,
                    status = reason,
                    error = if (available) null else ADReportCheckNotPassError(
                        reason
                    )
                )
            )
        }
        return checkResult
    }
}
