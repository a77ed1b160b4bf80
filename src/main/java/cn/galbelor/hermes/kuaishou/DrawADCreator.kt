/*
 * Loads draw ads by giving loadKuaishouAds a loader that bridges the SDK's DrawAdListener to its
 * loaded and failed callbacks, then maps each ad to a KuaishouDraw; unlike banners, no report
 * filter runs here.
 */
package cn.galbelor.hermes.kuaishou

import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.HermesExt
import cn.galbelor.hermes.core.HermesExt.getReqLimit
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.DrawADParams
import com.kwad.sdk.api.KsDrawAd
import com.kwad.sdk.api.KsLoadManager

/** Loads Kuaishou draw (full-screen feed video) ads. */
class DrawADCreator {
    suspend fun create(param: DrawADParams): Result<List<HermesAD.Draw>> {
        val bundle = ADBundle(param.info, param.config, param.alias, param.disLikeInfo, mediaType = 3, isNewDisplay = param.isNewDisplay)
        // loadKuaishouAds turns a null list from the SDK into an empty success, so this path can
        // succeed with no ads.
        val loaded = loadKuaishouAds<KsDrawAd>(bundle, param.getReqLimit()) { manager, scene, loaded, failed ->
            manager.loadDrawAd(scene, object : KsLoadManager.DrawAdListener {
                override fun onError(code: Int, msg: String?) = failed(code, msg)
                override fun onDrawAdLoad(ads: List<KsDrawAd>?) = loaded(ads)
            })
        }
        return Result.transform(loaded) { ads -> ads.map { KuaishouDraw(HermesExt.getADIDRandom(), param.uuid, bundle, it) } }
    }
}
