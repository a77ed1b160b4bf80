package unnamed

import cn.galbelor.hermes.core.AdCache
import cn.galbelor.hermes.core.Hermes
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.workflow.WorkFlow
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The preload workflow: for each [PreloadRequest] it loads native ads for the request's alias and
 * keeps them in [AdCache] until a request takes them.
 */
class WorkFlowManager : WorkFlow() {
    override fun work(request: Any): Observable<Result<Any>> = Observable.create { emitter ->
        val preload = request as PreloadRequest
        val context = preload.contextRef.get()
        if (context == null) {
            emitter.onNext(Result.failure(IllegalStateException("The context of the preload is gone")))
            emitter.onComplete()
            return@create
        }
        CoroutineScope(Dispatchers.Main).launch {
            val result = Hermes.loadNativeADs(context, preload.alias, null)
            result.getOrNull()?.forEach { AdCache.put(it.second, HermesAD.Native::class.java) }
            emitter.onNext(Result.transform(result) { list -> list.map { it.second } })
            emitter.onComplete()
        }
    }
}
