/*
 * Sealed set of bid outcomes: three data classes carry a Float price and five objects carry
 * nothing, so a when over it can be exhaustive.
 */
package cn.galbelor.hermes.core.model

import androidx.annotation.Keep

/**
 * describe: 竞价失败原因
 */
@Keep
sealed class BiddingFailedReason {

    /**
     * winChannel falls back to -1 when the caller gives none.
     */
    @Keep
    data class BiddingLowPrice(val high: Float, val winChannel: Int = -1) : BiddingFailedReason()

    @Keep
    data class BiddingMinPrice(val high: Float) : BiddingFailedReason()

    @Keep
    object BiddingOverTime : BiddingFailedReason()

    @Keep
    object BiddingLoadTimeout : BiddingFailedReason()

    @Keep
    object BiddingNoAdError : BiddingFailedReason()

    @Keep
    object BiddingIllegal : BiddingFailedReason()

    @Keep
    object BiddingOther : BiddingFailedReason()

    @Keep
    data class BiddingWinHighest(val bidWinPrice: Float) : BiddingFailedReason()
}
