/*
 * Logs a report error as a warning and drops it, so no result reaches any caller.
 */
package cn.galbelor.hermes.baidu

import cn.galbelor.hermes.core.log.HLogger
import io.reactivex.functions.Consumer

internal object ReportErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        HLogger.w(error)
    }
}
