/*
 * Loads native ads through loadNativeAds, wraps each in a KuaishouNative with a fresh random id,
 * then lets the report filter decide which of them reach the caller; a failed load skips the
 * filter and returns its error.
 */
package cn.galbelor.hermes.kuaishou

import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.HermesExt
import cn.galbelor.hermes.core.HermesExt.getReqLimit
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.passedAds
import cn.galbelor.hermes.core.provider.BannerADParams

/** Loads Kuaishou banner ads (native ads); only those the report filter passes are given. */
class BannerADCreator(private val reportFilter: KuaishouADReportFilter) {
    suspend fun create(param: BannerADParams): Result<List<HermesAD.Native>> {
        val bundle = ADBundle(param.info, param.config, param.alias, param.disLikeInfo, param.icon, param.fallbackName, param.label)
        // The request count comes from the banner params' request limit, not from the feed limit.
        val loaded = loadNativeAds(bundle, param.getReqLimit())
        val ads = loaded.getOrNull()?.map { KuaishouNative(HermesExt.getADIDRandom(), param.uuid, bundle, it) }
            ?: return Result.failure(loaded.exceptionOrNull()!!)
        return passedAds { callback -> reportFilter.reportNative(ads, callback) }
    }
}
