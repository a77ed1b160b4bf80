/*
 * Loads GDT banner ads as native ads through loadNativeUnifiedADs, using the request limit from
 * the params. Each ad is wrapped as a TencentNativeAD with a fresh random ad id.
 */
package cn.galbelor.hermes.tencent

import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.HermesExt
import cn.galbelor.hermes.core.HermesExt.getReqLimit
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.BannerADParams

/** Loads GDT banner ads: native ads, rendered by the native holder. */
class TencentBannerADCreator {
    suspend fun create(param: BannerADParams): Result<List<HermesAD.Native>> {
        val bundle = ADBundle(param.info, param.config, param.alias, param.disLikeInfo, param.icon, param.fallbackName, param.label)
        // If the context reference was collected, the loader fails at once with an
        // IllegalArgumentException.
        return loadNativeUnifiedADs(param.contextRef.get(), bundle, param.getReqLimit()) { TencentNativeAD(HermesExt.getADIDRandom(), param.uuid, bundle, it) }
    }
}
