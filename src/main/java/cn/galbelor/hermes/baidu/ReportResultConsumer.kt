/*
 * Passes the mapped result list to the native callback unchanged, on whatever thread the stream
 * delivers it.
 */
package cn.galbelor.hermes.baidu

import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.model.CheckResult
import io.reactivex.functions.Consumer

internal class ReportResultConsumer(
    private val callback: (List<CheckResult<HermesAD.Native>>) -> Unit
) : Consumer<List<CheckResult<HermesAD.Native>>> {
    override fun accept(t: List<CheckResult<HermesAD.Native>>) {
        callback(t)
    }
}
