/*
 * Maps the server's batch report response back onto the draw ads that were sent. Each map key is
 * looked up in the response data, and the ad held by that entry gets a check result built from
 * what was found.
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
internal class DrawReportMapper(
    private val map: Map<String, Pair<TencentDraw, ADReporter<TencentReporter, ADPublicReporter>>>
) : Function<BaseResponse<Map<String, ReportResponseData>>, List<CheckResult<HermesAD.Draw>>> {

    override fun apply(it: BaseResponse<Map<String, ReportResponseData>>): List<CheckResult<HermesAD.Draw>> {
        // The output holds one result per map entry, in the map's iteration order, whether or not
        // the response mentions that key.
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
                null,
                null,
                status,
                if (status >= 0) null else ADReportCheckNotPassError(status)
            )
        }
    }
}
