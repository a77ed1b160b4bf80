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
 * Entries are paired with ads by position, entry i to ads[i]. Entry order must follow the order of
 * ads.
 */
internal class InterstitialReportMapper(
    private val map: Map<String, Pair<TencentInterstitialAD, ADReporter<TencentReporter, ADPublicReporter>>>,
    private val ads: List<HermesAD.InterstitialAD>
) : Function<BaseResponse<Map<String, ReportResponseData>>, List<CheckResult<HermesAD.InterstitialAD>>> {

    override fun apply(it: BaseResponse<Map<String, ReportResponseData>>): List<CheckResult<HermesAD.InterstitialAD>> {
        var i = 0
        // A URL absent from the response, or null data, yields status -1 and ad ID -1L.
        return map.entries.mapTo(ArrayList(map.size)) { entry ->
            val isPassed = (it.data?.get(entry.key))
            // real report values.
            val status = isPassed?.status ?: -1// default error.
            val adID = isPassed?.ADID ?: -1L// default error.
            // A negative status gets an ADReportCheckNotPassError. Zero or above passes with no
            // error.
            CheckResult(
                ads[i++],
                adID,
                null,
                null,
                status,
                if (status >= 0) null else ADReportCheckNotPassError(status)
            )
        }
    }
}
