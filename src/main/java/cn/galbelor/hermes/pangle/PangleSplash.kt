/*
 * Wraps a TTSplashAd splash ad as a HermesAD.Splash and reports bidding results and prices to that
 * SDK object. For REAL_TIME and REAL_TIME_BIDDING price types, both methods work with the SDK
 * object directly; other price types fall back to the base class. onParsePrice reads the price
 * from the SDK's media extra info. onBiddingNotification turns a win or a loss, with its
 * BiddingFailedReason, into win or loss calls on the same object.
 */
package cn.galbelor.hermes.pangle

import androidx.annotation.Keep
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.BiddingFailedReason
import cn.galbelor.hermes.core.model.PriceType
import com.bytedance.sdk.openadsdk.TTSplashAd

@Keep
data class PangleSplash(val id: Long,
                        override var uuid: String?,
                        override var bundle: ADBundle,
                        val data: TTSplashAd)
    : HermesAD.Splash(id, 1, bundle, uuid, true, false) {

    /**
     * Base handling always runs first, and the SDK is told the result only for real-time price
     * types.
     */
    override fun onBiddingNotification(ret: Boolean, reason: BiddingFailedReason?) {
        super.onBiddingNotification(ret, reason)
        if (bundle.info.priceType == PriceType.REAL_TIME || bundle.info.priceType == PriceType.REAL_TIME_BIDDING) {
            if (3 >= HLogger.loggerLevel.invoke()) {
                HLogger.log(3, "Hermes", "bidding_sync_notification 穿山甲splash 竞价 price${onParsePrice()} $ret reason $reason")
            }
            if (ret) {
                if (reason != null && reason is BiddingFailedReason.BiddingWinHighest) {
                    // The win price is multiplied by 100 before it reaches the SDK, the inverse of
                    // the division in onParsePrice, so 12.5 is reported as 1250.0; a win with any
                    // other reason reports 0.0.
                    data.win((reason.bidWinPrice * 100).toDouble())
                }else{
                    data.win(0.0)
                }
            } else {
                if (reason != null && reason is BiddingFailedReason.BiddingLowPrice) {
                    // Maps the winning channel to the winner name passed to loss: 2 gives "ylh",
                    // 11 gives "kuai", and every other channel gives "zuiyou".
                    val winner = when (reason.winChannel) {
                        2 -> {
                            "ylh"
                        }
                        11 -> {
                            "kuai"
                        }
                        else -> {
                            "zuiyou"
                        }
                    }
                    data.loss((reason.high * 100).toDouble(), "102", winner)
                } else if (reason != null && reason is BiddingFailedReason.BiddingMinPrice) {
                    data.loss((reason.high * 100).toDouble(), "100", "")
                } else {
                    // A loss with a null reason or any other reason type reports no price and no
                    // winner.
                    data.loss(null, "1", null)
                }

            }
        }

    }

    override fun onParsePrice(): Float {
        return if (bundle.info.priceType == PriceType.REAL_TIME || bundle.info.priceType == PriceType.REAL_TIME_BIDDING) {
            // A missing "price" entry becomes the text "null", which toFloatOrNull turns into
            // null, so the price falls back to 0 below; a stored value of 1250 yields 12.5.
            val price = data.getMediaExtraInfo()["price"].toString().toFloatOrNull()
            if (3 >= HLogger.loggerLevel.invoke()) {
                HLogger.log(
                    3,
                    "Hermes",
                    "bidding_hermes 穿山甲 native_bidding${price}"
                )
            }
            (price ?: 0.0F) / 100.0F
        } else {
            super.onParsePrice()
        }
    }
}
