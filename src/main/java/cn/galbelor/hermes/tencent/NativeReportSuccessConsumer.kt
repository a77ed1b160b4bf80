/*
 * Passes the mapped native results unchanged to the caller's callback, so the success path of the
 * report subscription needs no further work.
 */
package cn.galbelor.hermes.tencent

import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.model.CheckResult
import io.reactivex.functions.Consumer

internal class NativeReportSuccessConsumer(
    private val results: (List<CheckResult<HermesAD.Native>>) -> Unit
) : Consumer<List<CheckResult<HermesAD.Native>>> {

    override fun accept(t: List<CheckResult<HermesAD.Native>>) {
        results(t)
    }
}
