/*
 * Logs the error of a reward report request as a warning and does nothing else.
 */
package cn.galbelor.hermes.tencent

import cn.galbelor.hermes.core.log.HLogger
import io.reactivex.functions.Consumer

internal object RewardReportErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        HLogger.w(t)
    }
}
