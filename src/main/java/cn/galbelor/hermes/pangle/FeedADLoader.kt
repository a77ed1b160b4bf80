/*
 * Holds the feed loader and loadFeedAds, the Pangle feed request that the banner loader also uses;
 * feed ads come back as PangleNative without a report filter.
 */
package cn.galbelor.hermes.pangle

import android.content.Context
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.HermesExt
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.FeedADParams
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd

/** Loads Pangle feed ads. */
class FeedADLoader {
    suspend fun create(param: FeedADParams): Result<List<HermesAD.Native>> {
        val bundle = ADBundle(param.info, param.config, param.alias, param.disLikeInfo, param.icon, param.fallbackName,
            param.label, styleId = param.styleID)
        // The count comes from HermesExt.getNativeLimit, and a cleared context reference fails the
        // load before the SDK is called.
        return Result.transform(loadFeedAds(param.contextRef.get(), bundle, HermesExt.getNativeLimit(param))) { ads ->
            ads.map { PangleNative(HermesExt.getADIDRandom(), param.uuid, bundle, it) }
        }
    }
}

internal suspend fun loadFeedAds(context: Context?, bundle: ADBundle, count: Int): Result<List<TTFeedAd>> =
    loadPangleAds(context, bundle, count) { native, slot, loaded, failed ->
        native.loadFeedAd(slot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String?) = failed(code, message)
            // A null list from the SDK becomes empty here, because loadPangleAds expects a
            // non-null list.
            override fun onFeedAdLoad(ads: List<TTFeedAd>?) = loaded(ads.orEmpty())
        })
    }
