/*
 * Loads a Baidu splash ad into a given activity and container, and turns the SDK's callback-driven
 * lifecycle into one suspend result plus a stream of ad events. `create` suspends until the SDK
 * listener reports a load or a failure. A loaded ad is returned wrapped together with a
 * PublishRelay, and the same listener later feeds that relay with click, impression, dismiss and
 * error events. The SplashAd sits behind a SoftReference that the listener, the `destroy` lambda
 * and the cancellation handler all share. A lifecycle observer sets a paused flag that changes the
 * dismissal reason reported when the landing page closes.
 */
package cn.galbelor.hermes.baidu

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import cn.galbelor.hermes.core.ActivityCallbackBinder
import cn.galbelor.hermes.core.AppInfo
import cn.galbelor.hermes.core.EndReason
import cn.galbelor.hermes.core.HermesExt
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.exception.ADSDKException
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.SplashADParams
import cn.galbelor.hermes.core.util.ext.ImageLoader
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener
import com.jakewharton.rxrelay2.PublishRelay
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

internal class BaiduSplashADCreator {

    suspend fun create(param: SplashADParams): Result<BaiduSplashAD> {
        return suspendCancellableCoroutine<Result<BaiduSplashAD>> { pipeline ->
            val eventDispatcher = PublishRelay.create<ADEvent>()
            // Becomes true at the activity's first ON_PAUSE and is never reset, so any later
            // `onLpClosed` reports TimeOver.
            val paused = AtomicBoolean(false)
            // Resumes the coroutine only while it is still waiting, so a second outcome is dropped
            // instead of resuming twice, which would throw; for example, a failure that arrives
            // after a load, or a result that arrives after cancellation.
            val callback: (Result<BaiduSplashAD>) -> Unit = { result ->
                if (pipeline.isActive) {
                    pipeline.resume(result)
                }
            }
            // Logging is gated: messages at level 3 are written only when the logger's level is 3
            // or lower.
            if (3 >= HLogger.loggerLevel()) {
                HLogger.log(3, LOG_TAG, "开始请求")
            }
            val activity: Activity? = param.activityRef.get()
            val container: ViewGroup? = param.containerRef.get()
            if (activity == null || container == null) {
                // The message names whichever reference has been cleared; for example, a null
                // activity with a live container gives "activity is null", and two nulls fall
                // through to the combined message.
                val throwable: Throwable = when {
                    activity == null && container != null -> IllegalArgumentException("Argument: activity is null")
                    container == null && activity != null -> IllegalArgumentException("Argument: container is null")
                    else -> IllegalArgumentException("Arguments: activity, container are nulls")
                }
                callback(Result.failure(throwable))
            } else {
                // Only LifecycleOwner activities are observed; for any other activity, `paused`
                // stays false.
                if (activity is LifecycleOwner) {
                    activity.lifecycle.addObserver(object : LifecycleObserver {
                        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                        fun onDestroy() {
                            (activity as LifecycleOwner).lifecycle.removeObserver(this)
                        }

                        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                        fun onPause() {
                            // The observer removes itself at the first pause, so the flag is set
                            // at most once.
                            paused.set(true)
                            (activity as LifecycleOwner).lifecycle.removeObserver(this)
                        }
                    })
                }


                val outMetrics = DisplayMetrics()
                val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                windowManager?.defaultDisplay?.getMetrics(outMetrics)
                // An unmeasured container reports 0 before layout, so the full display size in
                // pixels is used instead.
                val mMeasureWidth = if (container.measuredWidth > 0) container.measuredWidth else outMetrics.widthPixels
                val mMeasureHeight = if (container.measuredHeight > 0) container.measuredHeight else outMetrics.heightPixels

                //广告宽度,高度
                val deviceWidth = ImageLoader.px2dip(activity, mMeasureWidth)
                val deviceHeight = ImageLoader.px2dip(activity, mMeasureHeight)
                // The configured bottom area, or 0 when there is no default config, is taken off
                // the requested height; for example, 800 dp of height with a 100 dp bottom asks
                // for 700.
                val bottomAreaHeight = ImageLoader.px2dip(activity, AppInfo.defaultSplashAdConfig?.bottomHeight ?: 0)
                //设置广告大小宽高
                val parameters = RequestParameters.Builder()
                        .setWidth(deviceWidth)
                        .setHeight((deviceHeight - bottomAreaHeight).toInt())
                        .addExtra("timeout", (if (param.info.modeReqTimeout > 0) param.info.modeReqTimeout else 4000).toString())
                        .addExtra("fetchAd", "false")
                        .addExtra("displayDownloadInfo", "true")
                        .addExtra("use_dialog_frame", "true")
                        .build()
                // A mutable holder that the lambdas below capture; it is filled only after the
                // listener exists, because the SplashAd constructor needs that listener.
                val splashAD = Ref.ObjectRef<SoftReference<SplashAd>?>()
                splashAD.element = null

                // Does nothing when no ad was stored; otherwise it destroys the ad and clears the
                // reference, so later callbacks see null.
                val destroy = {
                    splashAD.element?.get()?.destroy()
                    splashAD.element?.clear()
                }

                val listener = object : SplashInteractionListener {
                    var start = 0L
                    // Taken when the listener is built, just before the request starts, so every
                    // reported duration counts from the request, not from display.
                    private val createdAt = AtomicLong(System.currentTimeMillis())
                    private val clicked = AtomicBoolean(false)

                    private fun elapsedTime(): Long {
                        return System.currentTimeMillis() - createdAt.get()
                    }

                    // The ad is read from the soft reference; if it has already been collected,
                    // the load is reported as a failure.
                    override fun onADLoaded() {
                        val ad = splashAD.element?.get()
                        if (ad != null) {
                            callback(Result.success(BaiduSplashAD(
                                    adid = HermesExt.getADIDRandom(),
                                    uuid = param.uuid,
                                    adInfo = ADBundle(param.info, param.config, param.alias, hotArea = param.hotArea),
                                    splashAD = ad,
                                    eventRelay = eventDispatcher
                            )))
                        } else {
                            callback(Result.failure(IllegalArgumentException("DATA is null")))
                        }
                    }

                    override fun onAdCacheSuccess() {

                    }

                    // Releases the ad; the pending coroutine is not resumed here.
                    override fun onAdCacheFailed() {
                        destroy()
                    }

                    override fun onAdClick() {
                        if (3 >= HLogger.loggerLevel()) {
                            HLogger.log(3, LOG_TAG, "onADClicked  ${elapsedTime()}")
                        }
                        clicked.set(true)
                        val now = elapsedTime()
                        // A click emits two events with the same duration: a custom one that
                        // carries the last touch info recorded for the container, then the SDK
                        // view click.
                        eventDispatcher.accept(ADEvent.Click.Custom(
                                duration = now,
                                eventInfo = ActivityCallbackBinder.getLastEventInfoWithView(container)
                        ))
                        eventDispatcher.accept(ADEvent.Click.SDK.View(now))
                    }

                    // Any earlier click marks the dismissal as Clicked; otherwise it counts as
                    // Skip.
                    override fun onAdDismissed() {
                        eventDispatcher.accept(if (clicked.get()) {
                            ADEvent.Dismiss.SDK(EndReason.Normal.Clicked, elapsedTime())
                        } else {
                            ADEvent.Dismiss.SDK(EndReason.Normal.Skip, elapsedTime())
                        })
                        destroy()
                    }

                    override fun onAdFailed(reason: String) {
                        if (3 >= HLogger.loggerLevel()) {
                            HLogger.log(3, LOG_TAG, "onAdFailed:$reason")
                        }
                        // Code 24 tags this SDK "no ad" failure; the bundle leaves out hotArea,
                        // unlike the success bundle.
                        val cause = ADSDKException(
                                code = 24,
                                bundle = ADBundle(param.info, param.config, param.alias),
                                msg = reason
                        )
                        if (5 >= HLogger.loggerLevel()) {
                            HLogger.log(5, LOG_TAG, "onNoAD >> [$reason], Slot: ${param.info.slot}", cause)
                        }
                        // Fails the pending request if it is still waiting, and also publishes an
                        // Error so that subscribers of an already delivered ad learn about it.
                        callback(Result.failure(cause))
                        eventDispatcher.accept(ADEvent.Error(cause))
                        destroy()
                    }

                    override fun onAdPresent() {
                        // Records the display time, while the impression event still reports time
                        // since the request.
                        start = System.currentTimeMillis()
                        if (3 >= HLogger.loggerLevel()) {
                            HLogger.log(3, LOG_TAG, "onADPresent  ${elapsedTime()}")
                        }

                        if (3 >= HLogger.loggerLevel()) {
                            HLogger.log(3, LOG_TAG, "onADPresent  ${System.currentTimeMillis() - start}")
                        }
                        eventDispatcher.accept(ADEvent.Impression.SDK.Show(elapsedTime()))
                    }

                    override fun onLpClosed() {
                        // A cleared ad or a paused activity means the landing page closed outside
                        // the click flow and is reported as TimeOver; otherwise the close follows
                        // a click.
                        if (splashAD.element?.get() == null || paused.get()) {
                            eventDispatcher.accept(ADEvent.Dismiss.SDK(EndReason.Normal.TimeOver, elapsedTime()))
                        } else {
                            eventDispatcher.accept(ADEvent.Dismiss.SDK(EndReason.Normal.Clicked, elapsedTime()))
                        }
                        destroy()
                    }
                }


                // Every download-dialog callback is deliberately ignored.
                val dialogListener = object : SplashAd.SplashAdDownloadDialogListener {
                    override fun adDownloadWindowClose() {}
                    override fun adDownloadWindowShow() {}
                    override fun onADPermissionShow() {}
                    override fun onADPermissionClose() {}
                    override fun onADPrivacyLpShow() {}
                    override fun onADPrivacyLpClose() {}
                }
                //创建开屏广告
                splashAD.element = SoftReference(SplashAd(activity.application, param.info.slot, parameters, listener))
                splashAD.element?.get()?.setDownloadDialogListener(dialogListener)
                splashAD.element?.get()?.load()
                // Cancelling the caller's coroutine destroys the ad and clears its reference.
                pipeline.invokeOnCancellation { destroy() }
            }
        }
    }

    companion object {
        private const val LOG_TAG = "BaiduAD_SPlash"
    }
}
