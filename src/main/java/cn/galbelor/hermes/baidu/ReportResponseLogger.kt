/*
 * Logs the whole report response at level 3 when the logger level allows it and otherwise ignores
 * it. Nothing is passed on to any caller.
 */
package cn.galbelor.hermes.baidu

import cn.galbelor.hermes.core.api.BaseResponse
import cn.galbelor.hermes.core.api.ReportResponseData
import cn.galbelor.hermes.core.log.HLogger
import io.reactivex.functions.Consumer

internal object ReportResponseLogger : Consumer<BaseResponse<Map<String, ReportResponseData>>> {
    override fun accept(t: BaseResponse<Map<String, ReportResponseData>>) {
        if (3 >= HLogger.loggerLevel()) {
            HLogger.log(3, "Hermes", "report result >> $t")
        }
    }
}
