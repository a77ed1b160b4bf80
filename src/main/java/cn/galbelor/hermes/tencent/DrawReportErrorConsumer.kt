/*
 * Turns a failed draw report into one result per ad in the batch, each with ad ID -1, the
 * network-report error code and the thrown error, then hands the whole list to the callback in one
 * call.
 */
package cn.galbelor.hermes.tencent

import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.model.CheckResult
import cn.galbelor.hermes.core.provider.ADReportFilter
import io.reactivex.functions.Consumer

internal class DrawReportErrorConsumer(
    private val results: (List<CheckResult<HermesAD.Draw>>) -> Unit,
    private val ads: List<HermesAD.Draw>
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        val array = ArrayList<CheckResult<HermesAD.Draw>>(ads.size)
        ads.forEach {
            array.add(CheckResult(it, -1L, null, null, ADReportFilter.ERROR_REPORT_NETWORK, t))
        }
        results(array)
    }
}
