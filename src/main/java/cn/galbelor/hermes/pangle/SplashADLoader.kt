/*
 * Loads one Pangle splash ad, wraps it with a random ad id and the request's uuid, and returns it
 * only through the report filter. A failed load or an empty ad list returns the load's exception,
 * or "DATA is null", as a failure Result.
 */
package cn.galbelor.hermes.pangle

import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.HermesExt
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.SplashADParams
import cn.galbelor.hermes.core.provider.passedAds
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTSplashAd

/** Loads a Pangle splash ad within the request's timeout; it is given when the report filter passes it. */
class SplashADLoader(private val reportFilter: PangleADReportFilter) {
    suspend fun create(param: SplashADParams): Result<HermesAD.Splash> {
        val bundle = ADBundle(param.info, param.config, param.alias, skipTextConfig = param.skip, hotArea = param.hotArea)
        val loaded = loadPangleAds<TTSplashAd>(param.activityRef.get(), bundle) { native, slot, loaded, failed ->
            native.loadSplashAd(slot, object : TTAdNative.SplashAdListener {
                override fun onError(code: Int, message: String?) = failed(code, message)
                // The SDK's timeout gets the code -1, so it fails the load like any SDK error.
                override fun onTimeout() = failed(-1, "timeout")
                override fun onSplashAdLoad(ad: TTSplashAd?) = loaded(listOfNotNull(ad))
            }, param.timeout.toInt())
        }
        // Only the first loaded ad is used. Any others the SDK returns are dropped.
        val ad = loaded.getOrNull()?.firstOrNull()?.let { PangleSplash(HermesExt.getADIDRandom(), param.uuid, bundle, it) }
            ?: return Result.failure(loaded.exceptionOrNull() ?: IllegalArgumentException("DATA is null"))
        // The filter's callback gets a one-element list, so first() recovers the single splash
        // from the filter's result.
        return Result.transform(passedAds<HermesAD.Splash> { callback -> reportFilter.reportSplash(ad) { callback(listOf(it)) } }) { it.first() }
    }
}
