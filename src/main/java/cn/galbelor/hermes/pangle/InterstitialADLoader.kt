/*
 * Loads one full-screen video ad with the context from the params and wraps it as a
 * PangleInterstitialAD; no report filter runs, so the mapped load result is returned directly.
 */
package cn.galbelor.hermes.pangle

import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.HermesExt
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.InterstitialADParams
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

/** Loads Pangle interstitials (full-screen videos). */
class InterstitialADLoader {
    suspend fun create(param: InterstitialADParams): Result<List<HermesAD.InterstitialAD>> {
        val bundle = ADBundle(param.info, param.config, param.alias, param.disLikeInfo, param.icon, param.fallbackName, param.label)
        val loaded = loadPangleAds<TTFullScreenVideoAd>(param.contextRef.get(), bundle) { native, slot, loaded, failed ->
            native.loadFullScreenVideoAd(slot, object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, message: String?) = failed(code, message)
                // A null ad becomes an empty list, so the load can succeed with no interstitials.
                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) = loaded(listOfNotNull(ad))
                // The call returns on load without waiting for the video to cache.
                override fun onFullScreenVideoCached() {}
            })
        }
        return Result.transform(loaded) { ads -> ads.map { PangleInterstitialAD(HermesExt.getADIDRandom(), param.uuid, bundle, it) } }
    }
}
