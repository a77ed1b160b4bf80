/*
 * Loads full-screen video ads with the default count of one, wraps each as a KuaishouInterstitial,
 * and passes the list through the report filter so only the ads it passes come back; a failed load
 * returns its error before the filter is asked.
 */
package cn.galbelor.hermes.kuaishou

import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.HermesExt
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.passedAds
import cn.galbelor.hermes.core.provider.InterstitialADParams
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsLoadManager

/** Loads Kuaishou interstitials (full-screen videos); only those the report filter passes are given. */
class InterstitialADCreator(private val reportFilter: KuaishouADReportFilter) {
    suspend fun create(param: InterstitialADParams): Result<List<HermesAD.InterstitialAD>> {
        val bundle = ADBundle(param.info, param.config, param.alias, param.disLikeInfo, param.icon, param.fallbackName, param.label)
        val loaded = loadKuaishouAds<KsFullScreenVideoAd>(bundle) { manager, scene, loaded, failed ->
            manager.loadFullScreenVideoAd(scene, object : KsLoadManager.FullScreenVideoAdListener {
                override fun onError(code: Int, msg: String?) = failed(code, msg)
                // The SDK's count of returned ads is ignored, because the ads themselves arrive in
                // onFullScreenVideoAdLoad.
                override fun onRequestResult(adNumber: Int) {}
                override fun onFullScreenVideoAdLoad(ads: List<KsFullScreenVideoAd>?) = loaded(ads)
            })
        }
        // An empty list still goes on to the filter; only a failed load takes the early return.
        val ads = loaded.getOrNull()?.map { KuaishouInterstitial(HermesExt.getADIDRandom(), param.uuid, bundle, it) }
            ?: return Result.failure(loaded.exceptionOrNull()!!)
        return passedAds { callback -> reportFilter.reportInterstitial(ads, callback) }
    }
}
