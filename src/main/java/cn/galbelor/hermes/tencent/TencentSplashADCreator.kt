/*
 * Suspends until the Tencent SDK reports a splash load result, building a fresh relay, pause flag
 * and listener for each call. A missing activity or container fails at once. Otherwise it observes
 * the activity lifecycle, binds the activity callback, builds the SplashAD and only fetches it,
 * leaving display to the returned TencentSplashAD.
 */
package cn.galbelor.hermes.tencent

import androidx.lifecycle.LifecycleOwner
import cn.galbelor.hermes.core.ActivityCallbackBinder
import cn.galbelor.hermes.core.Hermes
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.SplashADParams
import com.jakewharton.rxrelay2.PublishRelay
import com.qq.e.ads.splash.SplashAD
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import cn.galbelor.hermes.core.ADEvent

internal class TencentSplashADCreator(hermes: Hermes) {

    companion object {}

    suspend fun create(param: SplashADParams): Result<TencentSplashAD> =
        suspendCancellableCoroutine { co ->
            val relay = PublishRelay.create<ADEvent>()
            var wr: SoftReference<SplashAD>? = null
            // Set once the activity has been paused
            val ab = AtomicBoolean(false)

            // Resuming a continuation twice throws. This guard drops any later or
            // post-cancellation results, so only the first outcome reaches the caller.
            val callback: ((Result<TencentSplashAD>) -> Unit) = { result ->
                if (co.isActive) {
                    co.resume(result)
                }
            }

            val activity = param.activityRef.get()
            val container = param.containerRef.get()
            if (null == activity
                || null == container
            ) {

                callback.invoke(
                    Result.failure(
                        IllegalArgumentException(
                            when {
                                // For example, activity null with container present gives the
                                // activity message. Both null gives the combined message.
                                null == activity && null != container -> "Argument: activity is null"
                                null == container && null != activity -> "Argument: container is null"
                                else -> "Arguments: activity, container are nulls"
                            }
                        )
                    )
                )
                // The coroutine is already resumed with the failure, so returning here skips all
                // SDK setup.
                return@suspendCancellableCoroutine
            }

            // An activity that is not a LifecycleOwner gets no observer, so ab stays false and
            // click dismissals are always emitted.
            if (activity is LifecycleOwner) {
                activity.lifecycle.addObserver(SplashLifecycleObserver(ab, activity))
            }
            ActivityCallbackBinder.bindActivityCallback(activity)

            // The listener reads the reference lazily, as it is only assigned after the SplashAD is built
            val splashAd = SplashAD(
                activity, param.info.slot, SplashAdEventListener(
                    relay, { wr }, ab, callback, container, param
                ),
                (param.info.timeout.takeIf { it > 0 } ?: 3) * 1000
            )
            // wr must be assigned before fetching so that onADLoaded can find the ad. The timeout
            // passed above is in milliseconds and falls back to 3 s when the configured value is
            // not positive: 0 gives 3000, and 5 gives 5000.
            wr = SoftReference(splashAd)
            // The ad is loaded without being shown, and the result arrives through the listener.
            wr!!.get()?.fetchAdOnly()
        }
}
