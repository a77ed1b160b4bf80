/*
 * Turns a failed interstitial report into one result per ad in the batch, each with ad ID -1, the
 * network-report error code and the thrown error, then gives the list to the callback in one call.
 */
package cn.galbelor.hermes.tencent

import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.model.CheckResult
import cn.galbelor.hermes.core.provider.ADReportFilter
import io.reactivex.functions.Consumer

internal class InterstitialReportErrorConsumer(
    private val results: (List<CheckResult<HermesAD.InterstitialAD>>) -> Unit,
    private val ads: List<HermesAD.InterstitialAD>
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        val array = ArrayList<CheckResult<HermesAD.InterstitialAD>>(ads.size)
        ads.forEach {
            array.add(CheckResult(it, -1L, null, null, ADReportFilter.ERROR_REPORT_NETWORK, t))
        }
        results(array)
    }
}
