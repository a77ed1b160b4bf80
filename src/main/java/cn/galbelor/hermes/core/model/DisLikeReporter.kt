package cn.galbelor.hermes.core.model

import cn.galbelor.hermes.core.Hermes
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.log.HLogger
import unnamed.ReportParams

/**
 * Posts a disliked native ad to the Hermes server, so it is not served again.
 */
object DisLikeReporter {
    fun report(ad: HermesAD.Native) {
        val service = Hermes.service() ?: return
        val bundle = ad.bundle
        service.dislike(
            ReportParams(
                ad.aid, emptyList(), bundle.info.extra ?: "", bundle.info.sdkMode, bundle.config?.appID,
                bundle.info.slot, bundle.auditID.takeIf { it >= 0 }, bundle.pdtName, ad.thirdReqId, ad.uuid
            )
        ).subscribe({ HLogger.d("DisLikeReporter", "dislike of ${ad.aid}: ${it.ret}") }, HLogger::w)
    }
}
