/*
 * Bridges the rewarded-video SDK's listener callbacks into this library's model. The load outcome,
 * success or error, goes through onResult to finish a pending create call. Later lifecycle
 * callbacks are pushed as ADEvent values onto the relay that is also handed to the built
 * TencentRewardAD. Each callback first logs its name when the logger level allows it.
 */
package cn.galbelor.hermes.tencent

import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.EndReason
import cn.galbelor.hermes.core.exception.ADSDKException
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.RewardADParams
import cn.galbelor.hermes.tencent.downloaddialog.DownloadDialogConfig
import cn.galbelor.hermes.tencent.util.ADIDProvider
import com.jakewharton.rxrelay2.PublishRelay
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import java.util.concurrent.atomic.AtomicLong

/**
 * The ad is read through getAd rather than passed in, because the listener is built before the
 * RewardVideoAD it listens to exists.
 */
internal class RewardADListener(
    private val relay: PublishRelay<ADEvent>,
    private val getAd: () -> RewardVideoAD?,
    private val onResult: (Result<TencentRewardAD>) -> Unit,
    private val creator: TencentRewardADCreator,
    private val params: RewardADParams
) : RewardVideoADListener {

    /**
     * Set when the listener is built, which is when loading starts, so click times are measured
     * from load rather than from show.
     */
    private val startTime = AtomicLong(System.currentTimeMillis())

    private fun elapsedMillis() = System.currentTimeMillis() - startTime.get()

    override fun onADClick() {
        // These traces print only when the logger level is 3 or lower.
        if (3 >= HLogger.loggerLevel()) {
            HLogger.log(3, "Hermes", "onADClick")
        }
        // For example, a click 4,000 ms after the listener was built sends View(4000).
        relay.accept(ADEvent.Click.SDK.View(elapsedMillis()))
    }

    override fun onADClose() {
        if (3 >= HLogger.loggerLevel()) {
            HLogger.log(3, "Hermes", "onADClose")
        }
        relay.accept(ADEvent.Dismiss.SDK(EndReason.Normal.Close))
    }

    override fun onADExpose() {
        if (3 >= HLogger.loggerLevel()) {
            HLogger.log(3, "Hermes", "onADExpose")
        }
        relay.accept(ADEvent.Impression.SDK.Exposure())
    }

    override fun onADLoad() {
        if (3 >= HLogger.loggerLevel()) {
            HLogger.log(3, "Hermes", "onADLoad")
        }
        // This reads the creator's variable at callback time; a null value, as when the callback
        // comes before that variable is assigned, is reported as a failure.
        val data = getAd()
        if (data != null) {
            // The confirm listener is attached before the ad is handed out, so any download prompt
            // during show uses it.
            if (DownloadDialogConfig.USE_CUSTOM_DIALOG) {
                data.setDownloadConfirmListener(DownloadDialogConfig.DOWNLOAD_CONFIRM_LISTENER)
            }
            val adid = ADIDProvider.getADID(data)
            val ad = TencentRewardAD(adid, params.uuid, ADBundle(params.info, params.config, params.alias), data, relay)
            onResult(Result.success(ad))
        } else {
            onResult(Result.failure(IllegalArgumentException("DATA is null")))
        }
    }

    override fun onADShow() {
        if (3 >= HLogger.loggerLevel()) {
            HLogger.log(3, "Hermes", "onADShow")
        }
        relay.accept(ADEvent.Impression.SDK.Show())
    }

    override fun onError(adError: AdError?) {
        if (3 >= HLogger.loggerLevel()) {
            HLogger.log(3, "Hermes", "onError")
        }
        val bundle = ADBundle(params.info, params.config, params.alias)
        // A null SDK error still produces an exception, with code -1 and a null message.
        val error = ADSDKException(adError?.errorCode ?: -1, bundle, adError?.errorMsg)
        onResult(Result.failure(error))
    }

    /**
     * The SDK's reward map is ignored, and every reward callback emits Verify(1).
     */
    override fun onReward(map: Map<String, Any>?) {
        if (3 >= HLogger.loggerLevel()) {
            HLogger.log(3, "Hermes", "onReward")
        }
        relay.accept(ADEvent.Reward.Verify(1))
    }

    /**
     * Caching is only logged, and no event reaches the relay.
     */
    override fun onVideoCached() {
        if (3 >= HLogger.loggerLevel()) {
            HLogger.log(3, "Hermes", "onVideoCached")
        }
    }

    override fun onVideoComplete() {
        if (3 >= HLogger.loggerLevel()) {
            HLogger.log(3, "Hermes", "onVideoComplete")
        }
        relay.accept(ADEvent.Media.Video.PlayEnd)
    }

}
