/*
 * Loads a Tencent unified interstitial ad as a suspend call by bridging the SDK listener to a
 * cancellable coroutine. It finds an Activity from the caller's context, then builds a relay, an
 * onResult guard and a reference holder, all shared with InterstitialADListener. Next it creates
 * the ad, applies the video options and duration limits, and starts loadAD. If no Activity is
 * found, or anything throws during setup, the call resumes with a failure result.
 */
package cn.galbelor.hermes.tencent

import android.app.Activity
import android.content.Context
import android.view.ContextThemeWrapper
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.InterstitialADParams
import com.jakewharton.rxrelay2.PublishRelay
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

class TencentInterstitialADCreator {

    /**
     * Returns the context itself if it is an Activity. For a ContextThemeWrapper it returns the
     * base context. Any other context, or null, gives null.
     */
    private fun getActivity(context: Context?): Activity? {
        if (context == null) {
            return null
        } else if (context is Activity) {
            if (3 >= HLogger.loggerLevel.invoke()) {
                HLogger.log(3, "TencentAD", "onBindView Activity")
            }
            return context
        } else if (context is ContextThemeWrapper) {
            if (context.baseContext is Activity) {
                if (3 >= HLogger.loggerLevel.invoke()) {
                    HLogger.log(3, "TencentAD", "onBindView ContextThemeWrapper")
                }
            }
            // If the base context is not an Activity, this cast throws. The catch in create then
            // turns that into a failure result.
            return context.baseContext as Activity?
        }
        return null
    }

    suspend fun create(param: InterstitialADParams): Result<List<TencentInterstitialAD>> =
        suspendCancellableCoroutine {
            try {
                val context = param.contextRef.get()

                val activity = getActivity(param.contextRef.get())

                if (activity != null) {
                    val relay = PublishRelay.create<ADEvent>()

                    // Resumes only while the continuation is still active, so results that arrive
                    // after cancellation are dropped.
                    val onResult: (Result<List<TencentInterstitialAD>>) -> Unit =
                        { result ->
                            if (it.isActive) {
                                it.resume(result)
                            }
                        }

                    //--注意  InterstitialAD中的ad有可能立即回调，避免引用还没初始化
                    val ref = Ref.ObjectRef<UnifiedInterstitialAD>()
                    ref.element = null

                    // The listener gets the reference before it is assigned, because the SDK may
                    // call back during construction.
                    ref.element = UnifiedInterstitialAD(
                        activity,
                        param.info.slot,
                        InterstitialADListener(ref, onResult, relay, it, this, param)
                    )

                    // Autoplay and the detail page are set to play with sound, using autoplay
                    // policy 1. The options are applied only if the ad object exists.
                    VideoOption.Builder()
                        .apply {
                            build()
                        }.setAutoPlayMuted(false)
                        .setAutoPlayPolicy(1)
                        .setDetailPageMuted(
                            false
                        ).build()
                        .also {
                            ref.element?.setVideoOption(it)
                        }

                    // The duration limits are set before loadAD so that they apply to this
                    // request.
                    ref.element?.setMinVideoDuration(5)
                    ref.element?.setMaxVideoDuration(60)

                    // The call is made last so that every option is in place. The outcome arrives
                    // later through the listener callbacks.
                    ref.element?.loadAD()
                } else {
                    // Without an Activity the ad is never created, and the call returns a failure
                    // at once.
                    it.resume(Result.failure(IllegalArgumentException("Argument: context is null")))
                }
            } catch (e: Throwable) {
                // Any exception thrown while setting up or starting the load becomes a failure
                // result rather than escaping the coroutine.
                it.resume(Result.failure(e))
            }
        }

}
