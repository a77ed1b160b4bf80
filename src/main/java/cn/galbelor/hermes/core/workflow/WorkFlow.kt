package cn.galbelor.hermes.core.workflow

import cn.galbelor.hermes.core.model.Result
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * A job that takes requests and produces results: prepare() sets up its runner, produce() queues a
 * request, the runner's run() works off the queue and publishes each result on its hub's stream,
 * and finish() tears the runner down.
 */
abstract class WorkFlow {
    private var runner: Runner? = null

    /** Works on one request; the observable emits its result. */
    protected abstract fun work(request: Any): Observable<Result<Any>>

    fun prepare() {
        if (runner == null) runner = Runner(this)
    }

    fun produce(request: Any) {
        runner?.state?.add(request)
    }

    fun finish() {
        runner?.hub?.disposables?.clear()
        runner = null
    }

    class Hub {
        var listener: WorkFlowListener? = null
        val disposables = CompositeDisposable()
        internal val relay = PublishRelay.create<Result<Any>>()
        val stream: Observable<Result<Any>> get() = relay
    }

    class Runner(private val flow: WorkFlow) {
        /** The requests produced and not yet run. */
        val state: MutableList<Any> = ArrayList()
        val hub = Hub()

        fun run(state: MutableList<Any>) {
            val requests = state.toList()
            state.clear()
            hub.listener?.onRun(requests)
            for (request in requests) {
                hub.disposables.add(flow.work(request).subscribe({ hub.relay.accept(it) }, {
                    hub.relay.accept(Result.failure(it))
                }))
            }
        }
    }

    companion object {
        /** The runner of a prepared workflow, or null before prepare() and after finish(). */
        fun runnerOf(flow: WorkFlow): Runner? = flow.runner
    }
}
