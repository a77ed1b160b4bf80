/*
 * Adapts a Kuaishou draw ad to the Hermes draw type and bridges bidding between the two. When the
 * bundle's price type is REAL_TIME or REAL_TIME_BIDDING, onParsePrice reads the SDK ecpm divided
 * by 100. In the same case, onBiddingNotification writes results back to the SDK multiplied by
 * 100: a win sets the bid ecpm, and a low-price loss reports an exposure failure with the winner's
 * price. Other price types use only the base-class behaviour.
 */
package cn.galbelor.hermes.kuaishou

import androidx.annotation.Keep
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.BiddingFailedReason
import cn.galbelor.hermes.core.model.PriceType
import com.kwad.sdk.api.KsDrawAd
import com.kwad.sdk.api.model.AdExposureFailedReason

@Keep
data class KuaishouDraw @Keep constructor(
    @Keep val id: Long,
    @Keep override var uuid: String?,
    @Keep override var bundle: ADBundle,
    @Keep val data: KsDrawAd
) : HermesAD.Draw(id, 11, bundle, uuid, true) {

    override fun onBiddingNotification(
        ret: Boolean,
        reason: BiddingFailedReason?
    ) {
        // Base handling runs first and for every price type, so the SDK reporting below is extra.
        super.onBiddingNotification(ret, reason)
        if (bundle.info.priceType == PriceType.REAL_TIME || bundle.info.priceType == PriceType.REAL_TIME_BIDDING) {
            if (ret) {
                // A win with any other reason, or a null one, reports nothing to the SDK.
                if (reason is BiddingFailedReason.BiddingWinHighest) {
                    // A positive win price is scaled by 100, then truncated, e.g. 3.7 becomes 370.
                    // Zero or negative falls back to a random second price from our own price.
                    val adEcpm = if (reason.bidWinPrice > 0) {
                        (reason.bidWinPrice * 100).toInt()
                    } else {
                        KuaishouPriceUtils.getRandomSecondPrice(price())
                    }
                    HLogger.d(
                        "ks_bidding",
                        "ks draw 竞价成功 第二高价为  ${reason.bidWinPrice}"
                    )

                    data.setBidEcpm(adEcpm)
                }
            } else {
                // reason may be null here, and then the type check below fails and no loss is
                // reported.
                reason.run {
                    if (this is BiddingFailedReason.BiddingLowPrice) {
                        val adExposureFailedReason = AdExposureFailedReason().apply {
                            // The winning price is scaled the same way, e.g. 5.9 becomes 590.
                            winEcpm = (high * 100).toInt() // 胜利方出价
                        }
                        HLogger.d("ks_bidding", "ks draw 竞价失败 高价为  $high")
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
            // Float division keeps fractions, e.g. an ecpm of 375 parses to 3.75.
            data.ecpm / 100.0f
        } else {
            super.onParsePrice()
        }
    }

}
