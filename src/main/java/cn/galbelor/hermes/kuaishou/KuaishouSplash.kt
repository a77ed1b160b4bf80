/*
 * Wraps a Kuaishou splash ad as a Hermes splash ad, converting its price and reporting auctions
 * for REAL_TIME and REAL_TIME_BIDDING bundles. Unlike the draw and native wrappers, it does not
 * pass a win to the SDK. It only stores the second price on the bundle, while it reports a
 * low-price loss to the SDK as an exposure failure.
 */
package cn.galbelor.hermes.kuaishou

import androidx.annotation.Keep
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.BiddingFailedReason
import cn.galbelor.hermes.core.model.PriceType
import com.kwad.sdk.api.KsSplashScreenAd
import com.kwad.sdk.api.model.AdExposureFailedReason

@Keep
data class KuaishouSplash @Keep constructor(
    @Keep val id: Long,
    @Keep override var uuid: String?,
    @Keep override var bundle: ADBundle,
    @Keep val data: KsSplashScreenAd
) : HermesAD.Splash(id, 11, bundle, uuid, true, false) {

    override fun onBiddingNotification(
        ret: Boolean,
        reason: BiddingFailedReason?
    ) {
        // The base class is notified first, for every price type.
        super.onBiddingNotification(ret, reason)
        if (bundle.info.priceType == PriceType.REAL_TIME || bundle.info.priceType == PriceType.REAL_TIME_BIDDING) {
            if (ret) {
                reason.run {
                    if (this is BiddingFailedReason.BiddingWinHighest) {
                        HLogger.d("ks_bidding", "ks splashAD bidding win  $bidWinPrice")
                        // Stored as received, without the times-100 scaling used when reporting a
                        // loss, e.g. 3.7 stays 3.7.
                        bundle.biddingSecondPrice = bidWinPrice
                    }
                }
            } else {
                // A null reason fails the type check, so nothing is reported.
                reason.run {
                    if (this is BiddingFailedReason.BiddingLowPrice) {
                        val adExposureFailedReason = AdExposureFailedReason().apply {
                            // Scaled by 100, then truncated, e.g. 5.9 becomes 590.
                            winEcpm = (high * 100).toInt()   // 胜利方出价
                        }
                        HLogger.d("ks_bidding", "ks splash 竞价失败 高价为  $high")
                        data.reportAdExposureFailed(
                            2,
                            adExposureFailedReason
                        )
                    }
                }
            }
        }
    }

    override fun onParsePrice(): Float {
        return if (bundle.info.priceType == PriceType.REAL_TIME || bundle.info.priceType == PriceType.REAL_TIME_BIDDING) {
            // For example, an ecpm of 420 parses to 4.2.
            data.ecpm / 100.0f
        } else {
            super.onParsePrice()
        }
    }

}
