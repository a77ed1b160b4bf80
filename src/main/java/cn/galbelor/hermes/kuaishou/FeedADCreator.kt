/*
 * Holds the feed creator and loadNativeAds, the native-ad load that the banner creator also uses;
 * feed ads are wrapped as KuaishouNative and returned without a report filter.
 */
package cn.galbelor.hermes.kuaishou

import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.HermesExt
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.FeedADParams
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsNativeAd

/** Loads Kuaishou feed ads. */
class FeedADCreator {
    suspend fun create(param: FeedADParams): Result<List<HermesAD.Native>> {
        val bundle = ADBundle(param.info, param.config, param.alias, param.disLikeInfo, param.icon, param.fallbackName,
            param.label, styleId = param.styleID)
        // The count comes from HermesExt.getNativeLimit, and each loaded ad gets its own random id
        // when it is wrapped.
        return Result.transform(loadNativeAds(bundle, HermesExt.getNativeLimit(param))) { ads -> ads.map { KuaishouNative(HermesExt.getADIDRandom(), param.uuid, bundle, it) } }
    }
}

/**
 * Bridges the SDK's NativeAdListener to loadKuaishouAds, which resumes the caller once, with
 * whichever callback comes first while it is still active.
 */
internal suspend fun loadNativeAds(bundle: ADBundle, count: Int): Result<List<KsNativeAd>> =
    loadKuaishouAds(bundle, count) { manager, scene, loaded, failed ->
        manager.loadNativeAd(scene, object : KsLoadManager.NativeAdListener {
            override fun onError(code: Int, msg: String?) = failed(code, msg)
            override fun onNativeAdLoad(ads: List<KsNativeAd>?) = loaded(ads)
        })
    }
