/*
 * Loads feed ads through loadFeedAds with the context held in the params, wraps each as a
 * PangleNative, and returns only those the report filter passes; a failed load returns its error
 * without asking the filter.
 */
package cn.galbelor.hermes.pangle

import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.HermesExt
import cn.galbelor.hermes.core.HermesExt.getReqLimit
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.BannerADParams
import cn.galbelor.hermes.core.provider.passedAds

/** Loads Pangle banner ads (feed ads); only those the report filter passes are given. */
class BannerADLoader(private val reportFilter: PangleADReportFilter) {
    suspend fun create(param: BannerADParams): Result<List<HermesAD.Native>> {
        val bundle = ADBundle(param.info, param.config, param.alias, param.disLikeInfo, param.icon, param.fallbackName, param.label)
        // If the context reference has been cleared, loadPangleAds fails with
        // IllegalArgumentException before any request is made.
        val loaded = loadFeedAds(param.contextRef.get(), bundle, param.getReqLimit())
        val ads = loaded.getOrNull()?.map { PangleNative(HermesExt.getADIDRandom(), param.uuid, bundle, it) }
            ?: return Result.failure(loaded.exceptionOrNull()!!)
        return passedAds { callback -> reportFilter.reportNative(ads, callback) }
    }
}
