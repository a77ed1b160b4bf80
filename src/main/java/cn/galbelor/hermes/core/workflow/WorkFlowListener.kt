package cn.galbelor.hermes.core.workflow

import cn.galbelor.hermes.core.log.HLogger

/**
 * Logs what a workflow's runner works on.
 */
open class WorkFlowListener(private val runner: WorkFlow.Runner) {
    open fun onRun(requests: List<Any>) {
        HLogger.d("WorkFlow", "run ${requests.size} request(s), ${runner.state.size} left")
    }
}
