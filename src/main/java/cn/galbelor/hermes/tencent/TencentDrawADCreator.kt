package cn.galbelor.hermes.tencent

import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.HermesExt
import cn.galbelor.hermes.core.HermesExt.getReqLimit
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.DrawADParams

/** Loads GDT draw (full-screen feed video) ads: native ads that play in a media view. */
class TencentDrawADCreator {
    suspend fun create(param: DrawADParams): Result<List<HermesAD.Draw>> {
        val bundle = ADBundle(param.info, param.config, param.alias, param.disLikeInfo, mediaType = 3, isNewDisplay = param.isNewDisplay)
        return loadNativeUnifiedADs(param.contextRef.get(), bundle, param.getReqLimit()) { TencentDraw(HermesExt.getADIDRandom(), param.uuid, bundle, it) }
    }
}
