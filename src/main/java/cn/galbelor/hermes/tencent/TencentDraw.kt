/*
 * Wraps a Tencent native unified ad as a HermesAD.Draw. It reports bidding outcomes back to the
 * SDK and turns the SDK price fields into a float price, based on the configured price type.
 */
package cn.galbelor.hermes.tencent

import androidx.annotation.Keep
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.BiddingFailedReason
import cn.galbelor.hermes.core.model.PriceType
import com.qq.e.ads.nativ.NativeUnifiedADData

@Keep
internal data class TencentDraw(
    val id: Long,
    override var uuid: String?,
    override var bundle: ADBundle,
    val data: NativeUnifiedADData
) : HermesAD.Draw(id, 2, bundle, uuid, true) {

    /**
     * The SDK data is released first, then the base cleanup runs.
     */
    override fun destroy() {
        data.destroy()

        super.destroy()
    }

    override fun onBiddingNotification(ret: Boolean, reason: BiddingFailedReason?) {
        super.onBiddingNotification(ret, reason)

        // Win and loss notices are sent only for non-fixed prices.
        if (!bundle.info.isFixedPrice) {
            if (ret) {
                data.sendWinNotification(data.ecpm)
            } else {
                if (reason != null && reason is BiddingFailedReason.BiddingLowPrice) {
                    // Reports the winning price scaled by 100 and truncated, so a high of 5.5 is
                    // sent as 550, with reason code 1.
                    data.sendLossNotification(
                        (reason.high * 100).toInt(),
                        1,
                        ""
                    )
                } else if (reason is BiddingFailedReason.BiddingMinPrice) {
                    // A minimum-price failure reports price 0 with code 10001.
                    data.sendLossNotification(0, 10001, "")
                } else {
                    // A null reason or any other reason reports this ad's own ecpm as the price.
                    data.sendLossNotification(
                        data.ecpm,
                        1,
                        ""
                    )
                }
            }
        }
    }

    override fun onParsePrice(): Float {
        return when (bundle.info.priceType) {
            PriceType.REAL_TIME,
            PriceType.REAL_TIME_BIDDING -> data.ecpm / 100f
            PriceType.FIX_MULTI_LEVEL -> {
                if (3 >= HLogger.loggerLevel.invoke()) {
                    HLogger.log(3, "Hermes", "bidding_hermes 广点通multi_level${data.ecpmLevel}")
                }

                val ecpmLevel = data.ecpmLevel
                // A null or empty level falls back to the base price. Otherwise a level of "800"
                // gives 8.0.
                if (ecpmLevel.isNullOrEmpty()) {
                    super.onParsePrice()
                } else {
                    ecpmLevel.toFloat() / 100f
                }
            }
            else -> super.onParsePrice()
        }
    }
}
