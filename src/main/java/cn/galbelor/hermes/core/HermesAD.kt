/*
 * Base type for ad objects: it holds an ad's ids, channel and bundle, and gives each format
 * (splash, feed, reward, draw, custom, interstitial) a nested subclass. Price flows through the
 * overridable onParsePrice: price() calls it directly, and priceString wraps it so a failing
 * override yields "0". Bidding results and dislike feedback come in through internal entry points
 * that forward to open hooks. Native and Draw record a load timestamp and turn a lifetime in
 * seconds into an absolute expiry in milliseconds.
 */
package cn.galbelor.hermes.core

import androidx.annotation.CallSuper
import androidx.annotation.Keep
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.ADDisLike
import cn.galbelor.hermes.core.model.BiddingFailedReason
import cn.galbelor.hermes.core.model.DisLikeReporter
import cn.galbelor.hermes.core.model.HermesADInfo
import java.util.concurrent.TimeUnit

///<h3>所有广告抽象的基类</h3>
@Keep
abstract class HermesAD constructor(
    val aid: Long,
    open var uuid: String? = null,
    val channel: Int,
    open var bundle: ADBundle,
    val isThirdParty: Boolean,
    open var thirdReqId: String? = null
) {

    /**
     * 同步竞价通知
     * @param ret 是否竞胜 true:胜利通知 false:失败通知
     * @param reason 竞败通知原因
     */
    internal fun biddingNotification(ret: Boolean, reason: BiddingFailedReason?) {
        // The internal entry keeps the call site fixed while subclasses override the open hook;
        // the default hook only logs.
        onBiddingNotification(ret, reason)
    }

    ///slotId
    open val slotId: String get() = bundle.info.slot

    ///获取广告价格，解析失败时为 "0"
    internal val priceString
        get():String {
            // Any Throwable from an overriding onParsePrice is caught, so callers always get a
            // string, e.g. "1.5" for 1.5f or "0" on failure.
            return try {
                onParsePrice().toString()
            } catch (e: Throwable) {
                e.printStackTrace()
                "0"
            }
        }


    /**
     * Returns null unless a subclass supplies extra data.
     */
    open fun getADExtra(): String? {
        return null
    }

    ///同步价格通知回调
    open fun onBiddingNotification(ret: Boolean, reason: BiddingFailedReason?) {
        // The message is built only when the logger level is 3 or lower, so no string
        // interpolation happens otherwise.
        if (3 >= HLogger.loggerLevel()) {
            HLogger.log(3, "Hermes", "bidding_sync_notification ad_data: $ret reason:$reason")
        }
    }

    ///解析广告价格，默认取下发的价格
    open fun onParsePrice(): Float {
        // Defaults to the price delivered in the bundle info.
        return bundle.info.price
    }

    ///向外暴露的价格
    fun price(): Float {
        // Unlike priceString, exceptions thrown by onParsePrice reach the caller here.
        return onParsePrice()
    }

    /**
     * Overrides must call super so the destroy log line is still written.
     */
    @CallSuper
    open fun destroy() {
        if (4 >= HLogger.loggerLevel()) {
            HLogger.log(4, "Hermes", "AD[${bundle.info.slot}:$aid] from channel[$channel] is destroying...")
        }
    }

    ///开屏广告 [isFullScreen]是否是全面屏
    @Keep
    open class Splash(
        aid: Long,
        channel: Int,
        bundle: ADBundle,
        uuid: String?,
        isThirdParty: Boolean,
        val isFullScreen: Boolean
    ) : HermesAD(aid, uuid, channel, bundle, isThirdParty)

    ///Feeds流广告
    @Keep
    open class Native(
        aid: Long,
        channel: Int,
        bundle: ADBundle,
        uuid: String?,
        isThirdParty: Boolean,
        var isBusy: Boolean = false
    ) : HermesAD(aid, uuid, channel, bundle, isThirdParty) {

        ///加载时的时间戳
        val expireTime = System.currentTimeMillis()

        var isCanRecycle = true

        /**
         * Recomputed on every read; despite its name, expireTime is the load timestamp. In sync
         * mode with cacheExpiredTime 600, the result is load time plus 600000 ms; otherwise
         * config's expireTime is used, or 1800 s (1800000 ms) when config is null.
         */
        val expireTimeAd
            get() = run {
                //异步广告策略默认获取接口的过期时间 同步广告获取服务端下发的策略时间
                val cacheExpiredTime = if (bundle.info.isSyncMode && bundle.info.cacheExpiredTime > 0) {
                    if (3 >= HLogger.loggerLevel()) {
                        HLogger.log(3, "Hermes", "expire_time_slotId isAsync ${bundle.info.isSyncMode} ${bundle.info.cacheExpiredTime}")
                    }
                    bundle.info.cacheExpiredTime
                } else bundle.config?.expireTime ?: 30 * 60L
                // Seconds are converted to milliseconds before they are added to the millisecond
                // load timestamp.
                TimeUnit.SECONDS.toMillis(cacheExpiredTime) + expireTime
            }

        ///是否绑定素材
        open fun isBindMaterials(adInfo: HermesADInfo) = true

        ///负反馈内部回调
        internal fun dislike(disLike: ADDisLike) {
            // The internal entry forwards to the overridable hook.
            onDisLike(disLike)
        }

        ///负反馈回调
        @CallSuper
        open fun onDisLike(disLike: ADDisLike) {
            // Because the hook is @CallSuper, overrides keep this report unless they skip super.
            DisLikeReporter.report(this)
        }
    }

    ///激励视频广告
    @Keep
    open class Reward(
        aid: Long,
        channel: Int,
        bundle: ADBundle,
        uuid: String?,
        isThirdParty: Boolean
    ) : HermesAD(aid, uuid, channel, bundle, isThirdParty)

    ///自渲染信息流
    @Keep
    open class Draw(
        aid: Long,
        channel: Int,
        bundle: ADBundle,
        uuid: String?,
        isThirdParty: Boolean
    ) : HermesAD(aid, uuid, channel, bundle, isThirdParty) {

        ///加载时的时间戳
        private val loadTime = System.currentTimeMillis()

        ///过期时间戳
        val expireTime = TimeUnit.SECONDS.toMillis(
            bundle.config?.expireTime ?: 30 * 60L
        ) + loadTime

        /**
         * Unlike the fixed expireTime, which uses only config, this applies the server-sent
         * sync-mode lifetime and is recomputed from loadTime on each read.
         */
        val expireTimeAd
            get() = run {
                //异步广告策略默认获取接口的过期时间 同步广告获取服务端下发的策略时间
                val cacheExpiredTime = if (bundle.info.isSyncMode && bundle.info.cacheExpiredTime > 0) {
                    if (3 >= HLogger.loggerLevel()) {
                        HLogger.log(3, "Hermes", "expire_time_slotId isAsync ${bundle.info.isSyncMode} ${bundle.info.cacheExpiredTime}")
                    }
                    bundle.info.cacheExpiredTime
                } else bundle.config?.expireTime ?: 30 * 60L
                TimeUnit.SECONDS.toMillis(cacheExpiredTime) + loadTime
            }
    }

    ///自定义广告数据
    @Keep
    open class Custom(
        aid: Long,
        channel: Int,
        bundle: ADBundle,
        uuid: String?,
        isThirdParty: Boolean
    ) : HermesAD(aid, uuid, channel, bundle, isThirdParty)

    ///插屏广告[isFullScreen]是否是全屏
    @Keep
    open class InterstitialAD(
        aid: Long,
        channel: Int,
        bundle: ADBundle,
        uuid: String?,
        isThirdParty: Boolean,
        val isFullScreen: Boolean
    ) : HermesAD(aid, uuid, channel, bundle, isThirdParty)


}
