/*
 * On a stream error, fails every ad in the original input list with the network status and the
 * throwable attached. The callback is called once, with one result per input ad.
 */
package cn.galbelor.hermes.baidu

import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.model.CheckResult
import cn.galbelor.hermes.core.provider.ADReportFilter
import io.reactivex.functions.Consumer

internal class ReportErrorConsumer(
    private val callback: (List<CheckResult<HermesAD.Native>>) -> Unit,
    private val ads: List<HermesAD.Native>
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        callback(ads.map { CheckResult(it, -1, status = ADReportFilter.ERROR_REPORT_NETWORK, error = error) })
    }
}
