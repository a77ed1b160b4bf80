/*
 * Wraps a TTFeedAd as a HermesAD.Native and links the SDK's bidding reports to the shared bidding
 * flow. For REAL_TIME and REAL_TIME_BIDDING price types, onParsePrice divides the SDK price by
 * 100. onBiddingNotification then multiplies prices by 100 before reporting a win or loss to the
 * feed ad. Other price types use the base behaviour and report nothing to the SDK. destroy
 * releases the feed ad before the base cleanup.
 */
package cn.galbelor.hermes.pangle

import androidx.annotation.Keep
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.BiddingFailedReason
import cn.galbelor.hermes.core.model.PriceType
import com.bytedance.sdk.openadsdk.TTFeedAd

@Keep
data class PangleNative(
    val id: Long,
    override var uuid: String?,
    override var bundle: ADBundle,
    val data: TTFeedAd
) : HermesAD.Native(id, 1, bundle, uuid, true) {

    override fun destroy() {
        data.destroy()
        super.destroy()
    }

    override fun onBiddingNotification(
        win: Boolean,
        failedReason: BiddingFailedReason?
    ) {
        super.onBiddingNotification(win, failedReason)

        // The base notification above runs for every price type; only real-time types go on to
        // report to the SDK.
        if (bundle.info.priceType == PriceType.REAL_TIME || bundle.info.priceType == PriceType.REAL_TIME_BIDDING) {
            if (3 >= HLogger.loggerLevel.invoke()) {
                HLogger.log(3, "Hermes", "bidding_sync_notification adnative 穿山甲 竞价 price${onParsePrice()} $win reason $failedReason")
            }
            if (win) {
                if (failedReason is BiddingFailedReason.BiddingWinHighest) {
                    // The win price is scaled for the SDK, so 15 becomes 1500.0; a win with any
                    // other reason reports 0.0.
                    val bidWinPrice = failedReason.bidWinPrice * 100
                    data.win(bidWinPrice.toDouble())
                } else {
                    data.win(0.0)
                }
            } else {
                // Low-price and min-price losses report the highest price times 100 with code
                // "100"; illegal and any other reasons report no price, code "1" and no winner.
                when (failedReason) {
                    is BiddingFailedReason.BiddingLowPrice -> {
                        val secondPrice: Double = (failedReason.high * 100).toDouble()
                        // 将胜出渠道映射为上报用的名称
                        val winChannel = when (failedReason.winChannel) {
                            2 -> "ylh"
                            11 -> "kuai"
                            else -> "zuiyou"
                        }
                        data.loss(secondPrice, "100", winChannel)
                    }
                    is BiddingFailedReason.BiddingMinPrice -> {
                        val secondPrice: Double = (failedReason.high * 100).toDouble()
                        data.loss(secondPrice, "100", "")
                    }
                    is BiddingFailedReason.BiddingIllegal -> {
                        data.loss(null, "1", null)
                    }
                    else -> {
                        data.loss(null, "1", null)
                    }
                }
            }
        }
    }

    override fun onParsePrice(): Float {
        return if (bundle.info.priceType == PriceType.REAL_TIME || bundle.info.priceType == PriceType.REAL_TIME_BIDDING) {
            // A missing price entry turns into the string "null", which fails to parse and yields
            // 0; "1500" yields 15.0.
            val price = data.mediaExtraInfo["price"].toString().toFloatOrNull()
            if (3 >= HLogger.loggerLevel.invoke()) {
                HLogger.log(3, "Hermes", "bidding_hermes 穿山甲 native_bidding$price")
            }
            (price ?: 0f) / 100
        } else {
            super.onParsePrice()
        }
    }
}
