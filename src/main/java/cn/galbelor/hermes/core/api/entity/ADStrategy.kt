/*
 * Base class for per-format ad strategy data, holding shared timeout, cache and concurrency
 * settings with defaults. Its derived getters replace non-positive values with those same
 * defaults. Other getters check the concrete subclass and read fields that only some formats
 * define, returning a fixed fallback for every other type.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep

/**
 * 广告下发策略
 */
@Keep
abstract class ADStrategy(
    open val windowReqTimeout: Long = 2000,
    open val reqTimeout: Long = 3000,
    open val cacheLvCount: Int = 3,
    open val concurrencyMode: Int = 0,
    open val concurrencyCount: Int = 0,
    open val concurrencyStopMode: Int = 0,
    open val concurrencyStopVal: Int = 0
) {

    /**
     * A value of 0 or -5 yields 2000, while 1500 is returned as is; the next two getters follow
     * the same rule.
     */
    val windowTimeout: Long get() = if (windowReqTimeout <= 0L) 2000L else windowReqTimeout
    val strategyReqTimeout: Long get() = if (reqTimeout <= 0L) 3000L else reqTimeout
    val cacheLv: Int get() = if (cacheLvCount <= 0) 3 else cacheLvCount

    /**
     * Only the Feed and Banner subclasses supply biddingTopNum; a value of 1 or less, or any other
     * subclass, gives 1.
     */
    val bidTopNum: Int
        get() {
            var topNum = 1
            if (this is FeedADStrategyData) {
                if (biddingTopNum > 1) {
                    topNum = biddingTopNum
                }
            } else if (this is BannerADStrategyData) {
                if (biddingTopNum > 1) {
                    topNum = biddingTopNum
                }
            }
            return topNum
        }

    /**
     * Any subclass not listed here gets null.
     */
    val remoteTrace: String?
        get() = when (this) {
            is FeedADStrategyData -> remoteTraceId
            is BannerADStrategyData -> remoteTraceId
            is DrawADStrategyData -> remoteTraceId
            is SplashADStrategyData -> remoteTraceId
            is InterstitialADStrategyData -> remoteTraceId
            is RewardADStrategyData -> remoteTraceId
            else -> null
        }

    /**
     * The flag fields are stored as ints and only 1 counts as true, so 0 or 2 both give false.
     */
    val strategyBannerBiddingSyncMode: Boolean
        get() = when (this) {
            is FeedADStrategyData -> false
            is BannerADStrategyData -> biddingSyncMode == 1
            else -> false
        }

    val strategyPreloadMode: Boolean
        get() = when (this) {
            is FeedADStrategyData -> false
            is BannerADStrategyData -> isPreloadStrategy == 1
            else -> false
        }

    val strategyTimelyMode: Boolean
        get() = when (this) {
            is FeedADStrategyData -> useTimelyStrategy == 1
            is BannerADStrategyData -> useTimelyStrategy == 1
            else -> false
        }

    val isReqHighSlot: Boolean
        get() = when (this) {
            is FeedADStrategyData -> reqHighAdSlot == 1
            is BannerADStrategyData -> reqHighAdSlot == 1
            else -> false
        }

}
