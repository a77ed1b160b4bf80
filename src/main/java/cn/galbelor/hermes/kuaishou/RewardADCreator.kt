/*
 * Loads reward videos with a count of one, keeps only the first as a KuaishouReward, and asks the
 * report filter about that single ad; its answer is wrapped in a list for passedAds and then
 * unwrapped.
 */
package cn.galbelor.hermes.kuaishou

import android.app.Application
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.HermesExt
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.passedAds
import cn.galbelor.hermes.core.provider.RewardADParams
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd

/** Loads a Kuaishou reward video; it is given when the report filter passes it. */
class RewardADCreator(application: Application, private val reportFilter: KuaishouADReportFilter) {
    suspend fun create(param: RewardADParams): Result<HermesAD.Reward> {
        val bundle = ADBundle(param.info, param.config, param.alias)
        val loaded = loadKuaishouAds<KsRewardVideoAd>(bundle) { manager, scene, loaded, failed ->
            manager.loadRewardVideoAd(scene, object : KsLoadManager.RewardVideoAdListener {
                override fun onError(code: Int, msg: String?) = failed(code, msg)
                override fun onRequestResult(adNumber: Int) {}
                override fun onRewardVideoAdLoad(ads: List<KsRewardVideoAd>?) = loaded(ads)
            })
        }
        // A failed load returns its own error, while a successful load with no ad fails with
        // IllegalArgumentException instead.
        val ad = loaded.getOrNull()?.firstOrNull()?.let { KuaishouReward(HermesExt.getADIDRandom(), param.uuid, bundle, it) }
            ?: return Result.failure(loaded.exceptionOrNull() ?: IllegalArgumentException("DATA is null"))
        // The filter answers with one ad, so it goes into a one-element list and first() takes it
        // back out.
        return Result.transform(passedAds<HermesAD.Reward> { callback -> reportFilter.reportReward(ad) { callback(listOf(it)) } }) { it.first() }
    }
}
