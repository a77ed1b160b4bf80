/*
 * Turns the SDK's callback-based rewarded-video load into a suspending call. It builds the ad with
 * a RewardADListener, sets verification data, starts loading, and suspends until the listener
 * reports a result.
 */
package cn.galbelor.hermes.tencent

import android.app.Application
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.RewardADParams
import com.jakewharton.rxrelay2.PublishRelay
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class TencentRewardADCreator(private val application: Application) {

    suspend fun create(param: RewardADParams): Result<TencentRewardAD> = suspendCancellableCoroutine { cont ->
        val onResult = { result: Result<TencentRewardAD> ->
            // prevent double call
            if (cont.isActive) {
                cont.resume(result)
            }
        }
        val relay = PublishRelay.create<ADEvent>()

        // Declared before construction so the listener's lambda can read it once it is assigned.
        var ad: RewardVideoAD? = null
        ad = RewardVideoAD(
            application,
            param.info.slot,
            RewardADListener(relay, { ad }, onResult, this, param)
        )
        ad.setServerSideVerificationOptions(
            ServerSideVerificationOptions.Builder()
                .setUserId(param.userId ?: "")
                .setCustomData(param.extra ?: "")
                .build()
        )
        // Cancelling the coroutine does not stop this load; a late result is dropped by the
        // isActive check.
        ad.loadAD()
    }

}
