package cn.galbelor.hermes.core.api

import cn.galbelor.hermes.core.Hermes
import cn.galbelor.hermes.core.api.entity.ADActionData
import cn.galbelor.hermes.core.log.HLogger
import unnamed.ADActionEvent

/**
 * Posts ad action events to the Hermes server; the answer is only logged.
 */
object ADActionReporter {
    fun report(events: List<ADActionEvent<ADActionData>>) {
        val service = Hermes.service() ?: return HLogger.d("ADActionReporter", "Hermes is not initialised")
        service.action(events).subscribe({ HLogger.d("ADActionReporter", "reported ${events.size}: ${it.ret}") }, HLogger::w)
    }
}
