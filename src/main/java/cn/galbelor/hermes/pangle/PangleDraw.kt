/*
 * Wraps a Pangle draw-feed ad as a HermesAD.Draw and destroys the SDK ad on destroy. For real-time
 * priced bundles only, it reads its price from the SDK and passes bidding results back through win
 * and loss. Prices sent to the SDK are multiplied by 100, and prices read from it are divided by
 * 100.
 */
package cn.galbelor.hermes.pangle

import androidx.annotation.Keep

import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.BiddingFailedReason
import cn.galbelor.hermes.core.model.PriceType

import com.bytedance.sdk.openadsdk.TTDrawFeedAd

@Keep
data class PangleDraw(
    val id: Long,
    override var uuid: String?,
    override var bundle: ADBundle,
    val data: TTDrawFeedAd,
) : HermesAD.Draw(id, 1, bundle, uuid, true) {

    override fun destroy() {
        data.destroy()
        super.destroy()
    }

    override fun onBiddingNotification(ret: Boolean, reason: BiddingFailedReason?) {
        super.onBiddingNotification(ret, reason)
        // Other price types stop after the base notification, so the SDK is told nothing for them.
        if (bundle.info.priceType == PriceType.REAL_TIME || bundle.info.priceType == PriceType.REAL_TIME_BIDDING) {
            if (3 >= HLogger.loggerLevel()) {
                HLogger.log(3, "Hermes", "bidding_sync_notification adDraw 穿山甲 竞价 price${onParsePrice()} $ret reason $reason")
            }
            if (ret) {
                when (reason) {
                    is BiddingFailedReason.BiddingWinHighest -> {
                        // The winning bid is scaled by 100, so 5.2 becomes 520.0; a win without a
                        // BiddingWinHighest reason reports 0.0.
                        data.win((reason.bidWinPrice * 100).toDouble())
                    }
                    else -> {
                        data.win(0.0)
                    }
                }
            } else {
                when (reason) {
                    is BiddingFailedReason.BiddingLowPrice -> {
                        // Channel code 11 maps to "kuai", 21 to "moli" and any other value to
                        // "zuiyou"; the loss then carries the scaled high price and reason "100".
                        val channel = when (reason.winChannel) {
                            11 -> {
                                "kuai"
                            }
                            21 -> {
                                "moli"
                            }
                            else -> {
                                "zuiyou"
                            }
                        }
                        data.loss(
                            reason.high.times(100).toDouble(),
                            "100",
                            channel
                        )
                    }
                    is BiddingFailedReason.BiddingMinPrice -> {
                        data.loss(
                            reason.high.times(100).toDouble(),
                            "100",
                            ""
                        )
                    }
                    is BiddingFailedReason.BiddingIllegal -> {
                        // Illegal bids, like any other or null reason, report a loss with reason
                        // "1" and no price or channel.
                        data.loss(
                            null,
                            "1",
                            null
                        )
                    }
                    else -> {
                        data.loss(
                            null,
                            "1",
                            null
                        )
                    }
                }
            }
        }
    }

    override fun onParsePrice(): Float {
        return if (bundle.info.priceType == PriceType.REAL_TIME || bundle.info.priceType == PriceType.REAL_TIME_BIDDING) {
            // A missing price key still gives the string "null", which toFloatOrNull turns into
            // null and so a price of 0; a value of "850" parses to 850 and returns 8.5.
            val pangleMixedPrice = data.mediaExtraInfo["price"].toString().toFloatOrNull()
            if (3 >= HLogger.loggerLevel()) {
                HLogger.log(3, "Hermes", "bidding_hermes 穿山甲 native_bidding$pangleMixedPrice")
            }
            (pangleMixedPrice ?: 0f) / 100
        } else {
            super.onParsePrice()
        }
    }
}
