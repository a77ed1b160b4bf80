/*
 * Loads one splash ad with the skip-text and hot-area settings kept in its bundle, wraps it as a
 * KuaishouSplash, and returns it only through the report filter's answer, unwrapped from a
 * one-element list.
 */
package cn.galbelor.hermes.kuaishou

import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.HermesExt
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.passedAds
import cn.galbelor.hermes.core.provider.SplashADParams
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsSplashScreenAd

/** Loads a Kuaishou splash ad; it is given when the report filter passes it. */
class SplashADCreator(private val reportFilter: KuaishouADReportFilter) {
    suspend fun create(param: SplashADParams): Result<HermesAD.Splash> {
        val bundle = ADBundle(param.info, param.config, param.alias, skipTextConfig = param.skip, hotArea = param.hotArea)
        val loaded = loadKuaishouAds<KsSplashScreenAd>(bundle) { manager, scene, loaded, failed ->
            manager.loadSplashScreenAd(scene, object : KsLoadManager.SplashScreenAdListener {
                override fun onError(code: Int, msg: String?) = failed(code, msg)
                override fun onRequestResult(adNumber: Int) {}
                // The SDK hands over a single nullable ad, so listOfNotNull turns a null ad into
                // an empty list.
                override fun onSplashScreenAdLoad(ad: KsSplashScreenAd?) = loaded(listOfNotNull(ad))
            })
        }
        // That empty list then fails here with IllegalArgumentException, while an SDK error keeps
        // its own exception.
        val ad = loaded.getOrNull()?.firstOrNull()?.let { KuaishouSplash(HermesExt.getADIDRandom(), param.uuid, bundle, it) }
            ?: return Result.failure(loaded.exceptionOrNull() ?: IllegalArgumentException("DATA is null"))
        return Result.transform(passedAds<HermesAD.Splash> { callback -> reportFilter.reportSplash(ad) { callback(listOf(it)) } }) { it.first() }
    }
}
