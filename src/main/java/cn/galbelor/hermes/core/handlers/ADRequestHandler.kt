/*
 * Contract for fetching ad holders of each format, mostly keyed by an alias string plus an
 * optional extra string. Splash is the one request that reports through onSuccess and onError
 * callbacks and needs an Activity and container. Most other requests are suspend functions
 * returning a Result wrapping the holder, and failures travel inside that Result. The preload
 * methods return nothing. requestNativeADSync answers without suspending and may return null, and
 * isNeedNativeSync reports per alias whether native ads must be fetched synchronously.
 */
package cn.galbelor.hermes.core.handlers

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.annotation.Keep
import cn.galbelor.hermes.core.holder.CustomADHolder
import cn.galbelor.hermes.core.holder.DrawADHolder
import cn.galbelor.hermes.core.holder.InterstitialADHolder
import cn.galbelor.hermes.core.holder.NativeADHolder
import cn.galbelor.hermes.core.holder.RewardADHolder
import cn.galbelor.hermes.core.holder.SplashADHolder
import cn.galbelor.hermes.core.model.ADPos
import cn.galbelor.hermes.core.model.HermesADInfo
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.model.Size

/**
 * requestBannerWithCount yields a list sized by requestCount, while requestBannerAD yields one
 * holder. preloadBannerByTagWithResult is the suspend form of preloadBannerByTag that reports the
 * outcome as a Result of Boolean. requestNativeAD returns Result of out NativeADHolder, so it may
 * carry a subtype.
 */
@Keep
interface ADRequestHandler {
    /// 设置是否开启个性化广告
    fun setPersonalAds(isPersonalAds: Boolean)

    /// 原生广告是否需要强制同步拉取
    fun isNeedNativeSync(alias: String): Boolean

    /// 开屏广告请求
    fun requestSplashAD(
        activity: Activity, container: ViewGroup, pos: ADPos.Splash, jsonExtra: String?,
        onSuccess: (SplashADHolder) -> Unit, onError: (Throwable) -> Unit
    )

    /// 自定义广告请求
    suspend fun requestCustomAD(extraInfo: String?): Result<CustomADHolder>

    /// 激励视频请求
    suspend fun requestRewardAD(
        alias: String, rewardName: String, rewardAmount: Int,
        size: Size?, userId: String, extraInfo: String?
    ): Result<RewardADHolder>

    /// 插屏请求
    suspend fun requestInterstitialAD(
        context: Context, alias: String, extraInfo: String?
    ): Result<InterstitialADHolder>

    /// 原生下载广告
    suspend fun requestNativeAD(
        context: Context, alias: String, jsonExtra: String?, info: HermesADInfo?
    ): Result<out NativeADHolder>

    /// 原生Draw广告请求
    suspend fun requestDrawAD(
        context: Context, alias: String, extraInfo: String?
    ): Result<DrawADHolder>

    /// 创建原生Draw广告请求
    suspend fun createDrawADWithTypeRequest(
        context: Context, alias: String, extraInfo: String?
    ): Result<DrawADHolder>

    /// 原生Banner广告请求
    suspend fun requestBannerWithCount(
        context: Context, alias: String, extraInfo: String?, requestCount: Int
    ): Result<List<NativeADHolder>>

    /// 预加载原生DrawAd
    fun preloadDrawAD(context: Context)

    /// 预加载原生下载广告
    fun preloadNativeAdByTag(context: Context, alias: String, jsonExtra: String?, adInfo: HermesADInfo?)
    /// 原生下载广告同步获取
    fun requestNativeADSync(
        context: Context, alias: String, jsonExtra: String?, adInfo: HermesADInfo?
    ): NativeADHolder?

    /// 根据广告位Tag预加载Banner
    fun preloadBannerByTag(context: Context, tags: List<String>)

    /// 根据广告位Tag预加载Banner
    suspend fun preloadBannerByTagWithResult(context: Context, tags: List<String>): Result<Boolean>

    /// 根据广告位Tag请求一条Banner
    suspend fun requestBannerAD(context: Context, alias: String, extraInfo: String?): Result<NativeADHolder>

    /// 刷新开屏广告策略
    fun refreshSplashStrategy(extraInfo: String?)
}
