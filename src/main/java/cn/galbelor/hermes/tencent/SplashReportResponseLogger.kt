/*
 * Logs the whole splash report response as text. A logger level of 2 logs it, a level of 4 does
 * not, and a null response prints as null.
 */
package cn.galbelor.hermes.tencent

import cn.galbelor.hermes.core.api.BaseResponse
import cn.galbelor.hermes.core.api.ReportResponseData
import cn.galbelor.hermes.core.log.HLogger
import io.reactivex.functions.Consumer

internal object SplashReportResponseLogger : Consumer<BaseResponse<Map<String, ReportResponseData>>> {
    override fun accept(t: BaseResponse<Map<String, ReportResponseData>>?) {
        // Log only when level 3 is enabled.
        if (3 >= HLogger.loggerLevel()) {
            HLogger.log(3, "Hermes", "report result >> $t")
        }
    }
}
