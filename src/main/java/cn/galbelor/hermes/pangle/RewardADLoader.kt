/*
 * Loads one reward video with the application context, so it does not depend on a live activity;
 * it keeps the first ad as a PangleReward and returns it only through the report filter's answer.
 */
package cn.galbelor.hermes.pangle

import android.app.Application
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.HermesExt
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.RewardADParams
import cn.galbelor.hermes.core.provider.passedAds
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/** Loads a Pangle reward video (with the application's context); it is given when the report filter passes it. */
class RewardADLoader(private val application: Application, private val reportFilter: PangleADReportFilter) {
    suspend fun create(param: RewardADParams): Result<HermesAD.Reward> {
        val bundle = ADBundle(param.info, param.config, param.alias)
        val loaded = loadPangleAds<TTRewardVideoAd>(application, bundle) { native, slot, loaded, failed ->
            native.loadRewardVideoAd(slot, object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String?) = failed(code, message)
                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) = loaded(listOfNotNull(ad))
                override fun onRewardVideoCached() {}
            })
        }
        // A failed load returns its error, while a success with no ad, as when the SDK hands over
        // null, fails with IllegalArgumentException.
        val ad = loaded.getOrNull()?.firstOrNull()?.let { PangleReward(HermesExt.getADIDRandom(), param.uuid, bundle, it) }
            ?: return Result.failure(loaded.exceptionOrNull() ?: IllegalArgumentException("DATA is null"))
        // The filter answers with one ad, which is wrapped in a list for passedAds and taken back
        // out with first().
        return Result.transform(passedAds<HermesAD.Reward> { callback -> reportFilter.reportReward(ad) { callback(listOf(it)) } }) { it.first() }
    }
}
