/*
 * Bridges the Tencent unified interstitial SDK callbacks into this library's load result and event
 * stream. A load ends in one of two ways. onADReceive reads the ad from the shared reference,
 * wraps it with the request params into a TencentInterstitialAD, and reports it through onResult.
 * onNoAD resumes the continuation directly with an ADSDKException. Later interactions, such as
 * click, close and exposure, are pushed as ADEvent values into the relay that the wrapped ad also
 * holds. All other callbacks only log.
 */
package cn.galbelor.hermes.tencent

import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.EndReason
import cn.galbelor.hermes.core.exception.ADSDKException
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.InterstitialADParams
import cn.galbelor.hermes.tencent.converter.ADIdResolver
import cn.galbelor.hermes.tencent.downloaddialog.DownloadDialogConfig
import com.jakewharton.rxrelay2.PublishRelay
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

/**
 * 广点通插屏广告回调
 */
internal class InterstitialADListener(
    private val ref: Ref.ObjectRef<UnifiedInterstitialAD>,
    private val onResult: (Result<List<TencentInterstitialAD>>) -> Unit,
    private val relay: PublishRelay<ADEvent>,
    private val continuation: CancellableContinuation<Result<List<TencentInterstitialAD>>>,
    creator: TencentInterstitialADCreator,
    private val params: InterstitialADParams
) : UnifiedInterstitialADListener {
    /**
     * Captured when the listener is built, which happens just before the ad is created and loaded.
     * elapsedTime therefore gives the milliseconds since the load started.
     */
    private val startTime = AtomicLong(System.currentTimeMillis())
    private fun elapsedTime(): Long {
        return System.currentTimeMillis() - startTime.get()
    }

    override fun onADClicked() {
        // Logs only when the current logger threshold is 3 or lower. The same guard is used in
        // every callback below.
        if (3 >= HLogger.loggerLevel.invoke()) {
            HLogger.log(3, "Hermes", "InterstitialAD onADClick")
        }

        // Each click emits two events, an SDK view click and a custom click with null fields. Each
        // event calls elapsedTime separately, so their times can differ slightly.
        relay.accept(ADEvent.Click.SDK.View(elapsedTime()))
        relay.accept(ADEvent.Click.Custom(null, null, elapsedTime()))
    }

    override fun onADClosed() {
        if (3 >= HLogger.loggerLevel.invoke()) {
            HLogger.log(3, "Hermes", "InterstitialAD onADClose")
        }

        // A user close is reported as a normal close dismissal.
        relay.accept(ADEvent.Dismiss.SDK(EndReason.Normal.Close))
    }

    override fun onADExposure() {
        if (3 >= HLogger.loggerLevel.invoke()) {
            HLogger.log(3, "Hermes", "InterstitialAD onADExpose")
        }

        relay.accept(ADEvent.Impression.SDK.Exposure())
    }

    override fun onADLeftApplication() {
        if (3 >= HLogger.loggerLevel.invoke()) {
            HLogger.log(3, "Hermes", "InterstitialAD onRenderFail")
        }
    }

    override fun onADOpened() {
        if (3 >= HLogger.loggerLevel.invoke()) {
            HLogger.log(3, "Hermes", "InterstitialAD onADOpened")
        }
    }

    override fun onADReceive() {
        if (3 >= HLogger.loggerLevel.invoke()) {
            HLogger.log(3, "Hermes", "InterstitialAD onADReceive")
        }

        // The creator assigns the reference after constructing the SDK object. If this callback
        // runs while the reference is still null, the load reports a failure instead.
        ref.element?.let { ad ->
            if (DownloadDialogConfig.USE_CUSTOM_DIALOG) {
                // Installed before the ad is handed out, so any download confirmation from this ad
                // uses the custom dialog.
                ad.setDownloadConfirmListener(DownloadDialogConfig.DOWNLOAD_CONFIRM_LISTENER)
            }

            val id = ADIdResolver.getADID(ad)
            val uuid = params.uuid
            val info = params.info
            val config = params.config
            val alias = params.alias
            // The success bundle carries only info, config and alias. The failure bundle below
            // also adds dislike info, icon, fallback name and label.
            val bundle =
                ADBundle(info, config, alias)


            onResult(
                Result.success(
                    listOf(TencentInterstitialAD(id, uuid, bundle, ad, relay))
                )
            )

        } ?: onResult(
            Result.failure(IllegalArgumentException("DATA is null"))
        )
    }

    override fun onNoAD(e: AdError?) {
        //创建bundle
        val info = params.info
        val config = params.config
        val alias = params.alias
        val disLikeInfo = params.disLikeInfo
        val icon = params.icon
        val fallbackName = params.fallbackName
        val label = params.label
        val bundle = ADBundle(info, config, alias, disLikeInfo, icon, fallbackName, label)

        // A null error yields error code -1 and a null message.
        continuation.resume(
            Result.failure(
                ADSDKException(
                    e?.errorCode ?: -1,
                    bundle,
                    e?.errorMsg
                )
            )
        )
    }

    override fun onRenderFail() {
        if (3 >= HLogger.loggerLevel.invoke()) {
            HLogger.log(3, "Hermes", "InterstitialAD onRenderFail")
        }
    }

    override fun onRenderSuccess() {
        if (3 >= HLogger.loggerLevel.invoke()) {
            HLogger.log(3, "Hermes", "InterstitialAD onRenderSuccess")
        }
    }

    override fun onVideoCached() {
        if (3 >= HLogger.loggerLevel.invoke()) {
            HLogger.log(3, "Hermes", "InterstitialAD onVideoCached")
        }
    }
}
