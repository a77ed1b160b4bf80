/*
 * Turns the Tencent splash SDK's listener callbacks into ADEvent emissions on a shared relay, and
 * reports the load outcome once through a callback. On a successful load, the SplashAD taken from
 * a lazily supplied soft reference is wrapped into a TencentSplashAD. On a failed load, an
 * ADSDKException goes to both the callback and the relay. Ticks and clicks are recorded in atomics
 * so that onADDismissed can pick an end reason. The shared flag ab, set by the lifecycle observer
 * on pause, suppresses the click dismissal.
 */
package cn.galbelor.hermes.tencent

import android.view.ViewGroup
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.ActivityCallbackBinder
import cn.galbelor.hermes.core.EndReason
import cn.galbelor.hermes.core.exception.ADSDKException
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.SplashADParams
import cn.galbelor.hermes.tencent.downloaddialog.DownloadDialogConfig
import com.jakewharton.rxrelay2.PublishRelay
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

internal class SplashAdEventListener(
    private val relay: PublishRelay<ADEvent>,
    private val ref: () -> SoftReference<SplashAD>?,
    private val ab: AtomicBoolean,
    private val callback: ((Result<TencentSplashAD>) -> Unit),
    private val container: ViewGroup,
    private val param: SplashADParams
) : SplashADListener {
    companion object {
        private const val TAG = "TencentSplashADCreator"
    }

    /**
     * Holds the latest millisUntilFinished from onADTick. It stays zero until the first tick, so a
     * dismissal before any tick counts as TimeOver unless the ad was clicked.
     */
    private val lastTickMillis = AtomicLong()
    private val clicked = AtomicBoolean()
    /**
     * Construction time of the listener. elapsedRealTime is wall-clock milliseconds since then, so
     * every event duration is measured from when the listener was built.
     */
    private val startTimeMillis = AtomicLong(System.currentTimeMillis())

    private val elapsedRealTime: Long
        get() = System.currentTimeMillis() - startTimeMillis.get()

    override fun onADClicked() {
        HLogger.d(TAG, "onADClicked")
        clicked.set(true)
        // Read once so that the custom click event and the SDK click event carry the same
        // duration.
        val elapsedRealtime = elapsedRealTime
        relay.accept(
            ADEvent.Click.Custom(
                duration = elapsedRealtime,
                eventInfo = ActivityCallbackBinder.getLastEventInfoWithView(container)
            )
        )
        relay.accept(ADEvent.Click.SDK.View(elapsedRealtime))
    }

    override fun onADExposure() {
        val now = System.currentTimeMillis()
        HLogger.d(TAG, "onADExposure >> $now")
        relay.accept(ADEvent.Impression.SDK.Exposure(elapsedRealTime))
    }

    override fun onADPresent() {
        HLogger.d(TAG, "onADPresent")
        relay.accept(ADEvent.Impression.SDK.Show(elapsedRealTime))
    }

    override fun onADTick(millisUntilFinished: Long) {
        HLogger.d(TAG, "onADTick >> $millisUntilFinished")
        lastTickMillis.set(millisUntilFinished)
    }

    override fun onADDismissed() {
        HLogger.d(TAG, "onADDismissed")
        when {
            // A dismissal without a click and with more than one second left counts as a skip. For
            // example, 2500 ms remaining gives Skip, while 800 ms remaining falls through to
            // TimeOver.
            !clicked.get() && lastTickMillis.get() > 1000 -> {
                relay.accept(ADEvent.Dismiss.SDK(EndReason.Normal.Skip, elapsedRealTime))
            }
            clicked.get() -> {
                // A click dismissal is emitted only while the SplashAD is still reachable and the
                // activity has not paused. Otherwise no dismiss event is sent at all.
                if (null != ref()?.get() && !ab.get()) {
                    relay.accept(ADEvent.Dismiss.SDK(EndReason.Normal.Clicked, elapsedRealTime))
                }
            }
            else -> {
                relay.accept(ADEvent.Dismiss.SDK(EndReason.Normal.TimeOver, elapsedRealTime))
            }
        }
    }

    override fun onNoAD(adError: AdError) {
        val e = ADSDKException(
            adError.errorCode,
            ADBundle(
                param.info,
                param.config,
                param.alias
            ),
            adError.errorMsg
        )
        // Builds the log line only when the configured logger level admits level 5.
        if (5 >= HLogger.loggerLevel.invoke().toInt()) {
            HLogger.log(
                5,
                TAG,
                "onNoAD >> [${adError.errorCode}] ${adError.errorMsg}, Slot: ${param.info.slot}",
                e
            )
        }

        ref()?.get()?.sendLossNotification(0, 2, "")

        // The callback resumes the caller only if its coroutine is still active, but the error is
        // emitted on the relay either way.
        callback.invoke(Result.failure(e))
        relay.accept(ADEvent.Error(e))
    }

    override fun onADLoaded(expireTimestamp: Long) {
        HLogger.d(TAG, "onADLoaded >> $expireTimestamp")
        // If the soft reference is unset or already cleared, the load is reported as a failure
        // instead of a success.
        ref()?.get()?.let { splashAd ->
            if (DownloadDialogConfig.USE_CUSTOM_DIALOG) {
                // The confirm listener is installed before the ad is handed to the caller.
                splashAd.setDownloadConfirmListener(DownloadDialogConfig.DOWNLOAD_CONFIRM_LISTENER)
            }

            callback(
                Result.success(
                    TencentSplashAD(
                        expireTimestamp,
                        param.uuid,
                        ADBundle(
                            param.info,
                            param.config,
                            param.alias,
                            hotArea = param.hotArea
                        ),
                        splashAd,
                        relay
                    )
                )
            )


        } ?: run {
            val exception = IllegalArgumentException("DATA is null")
            callback.invoke(
                Result.failure(exception)
            )
        }
    }
}
