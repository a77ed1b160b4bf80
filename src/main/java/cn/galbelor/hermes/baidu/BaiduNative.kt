/*
 * Wraps a Baidu native ad response so the core ad layer can price it and report bidding results
 * back to Baidu. For real-time price types, onParsePrice reads the response's ecpmLevel string as
 * hundredths and scales it down, while other types use the base price. onBiddingNotification runs
 * the base handling first, then, for real-time types only, sends a win price or a loss code to the
 * NativeResponse.
 */
package cn.galbelor.hermes.baidu

import androidx.annotation.Keep
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.BiddingFailedReason
import cn.galbelor.hermes.core.model.PriceType
import com.baidu.mobads.sdk.api.NativeResponse

@Keep
data class BaiduNative(
    val id: Long,
    override var uuid: String?,
    override var bundle: ADBundle,
    val data: NativeResponse
) : HermesAD.Native(id, 24, bundle, uuid, true) {

    var uniqueId: String? = null

    override fun destroy() {
        super.destroy()
    }

    override fun onBiddingNotification(ret: Boolean, reason: BiddingFailedReason?) {
        super.onBiddingNotification(ret, reason)
        if(bundle.info.priceType == PriceType.REAL_TIME || bundle.info.priceType == PriceType.REAL_TIME_BIDDING)
        HLogger.log(msg = "bidding_sync_notification adnative baidu 竞价 price${onParsePrice()} $ret reason ${reason}")
        if (bundle.info.priceType == PriceType.REAL_TIME || bundle.info.priceType == PriceType.REAL_TIME_BIDDING) {
            HLogger.log(
                msg =
                "bidding_sync_notification adnative yky 竞价 price${onParsePrice()} $ret reason ${reason}"
            )
            if (ret) {
                if (reason is BiddingFailedReason.BiddingWinHighest) {
                    // The win price is scaled by 100 before being sent as a string, so a win price
                    // of 1.5 becomes 150; any other winning reason reports "0".
                    data.biddingSuccess((reason.bidWinPrice * 100).toString())
                } else {
                    data.biddingSuccess("0")
                }
            } else {
                // Report the loss reason to Baidu as its bidding failure code
                if (reason != null && reason is BiddingFailedReason.BiddingLowPrice) {
                    data.biddingFail("203")
                } else if (reason != null && reason is BiddingFailedReason.BiddingMinPrice) {
                    data.biddingFail("202")
                } else if (reason != null && reason is BiddingFailedReason.BiddingIllegal) {
                    data.biddingFail("302")
                } else {
                    // A null reason or any unmatched reason type falls through to this code.
                    data.biddingFail("303")
                }
            }
        }
    }

    override fun onParsePrice(): Float {
        return try {
            if (bundle.info.priceType == PriceType.REAL_TIME ||  bundle.info.priceType == PriceType.REAL_TIME_BIDDING) {
                (if (data.ecpmLevel.isNullOrEmpty().not()) {
                    // An ecpmLevel of "250" yields 2.5; a non-numeric string throws here and is
                    // caught below.
                    data.ecpmLevel.toFloat() / 100f
                } else {
                    0f
                })
            }else{
                super.onParsePrice()
            }
        } catch (t: Throwable) {
           // Any failure, including a bad ecpmLevel, falls back to the base price.
           super.onParsePrice()
        }
    }

}
