/*
 * Holds one parsed configuration payload as an immutable value: settings for each listed SDK,
 * deeplink block lists, a market replacement map, and integer mode, cache and preload switches
 * plus a Long timeout. Each property has matching Gson and Moshi key annotations, so either parser
 * reads the same snake_case JSON into it. The class has no logic; it does not check or combine any
 * values. @Keep stops code shrinking from removing or renaming the class and its members, which
 * reflection-based Gson depends on.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key, not the property name, is what the server data binds to, and several differ:
 * zgtech_sdk fills xinguSdk, xingu_sdk fills bjxinguSdk, homemade_sdk fills xcSdk, and
 * is_strategy_preload_video fills isStrategyPreloadDrawVideo. A property can be renamed without
 * effect only while both its annotations stay unchanged and equal. Kotlin defaults such as
 * refreshStgTimeout = 1000 are applied only when the constructor runs, and Moshi's generated
 * adapter calls it. Gson creates the object without running the constructor, because some
 * parameters have no default, so a missing key is left at 0 or null.
 */
@JsonClass(generateAdapter = true)
@Keep
data class ADCommonConfigResponseData(
    @SerializedName("ab_config") @Json(name = "ab_config")
    val adABConfig: Any? = null,

    @SerializedName("tencent_sdk") @Json(name = "tencent_sdk")
    val tencentSdk: ADSDKConfigResponseData?,

    @SerializedName("toutiao_sdk") @Json(name = "toutiao_sdk")
    val toutiaoSdk: ADSDKConfigResponseData?,

    @SerializedName("mimo_sdk") @Json(name = "mimo_sdk")
    val mimoSdk: ADSDKConfigResponseData?,

    @SerializedName("jd_sdk") @Json(name = "jd_sdk")
    val jingdongSdk: ADSDKConfigResponseData?,

    @SerializedName("zgtech_sdk") @Json(name = "zgtech_sdk")
    val xinguSdk: ADSDKConfigResponseData?,

    @SerializedName("xingu_sdk") @Json(name = "xingu_sdk")
    val bjxinguSdk: ADSDKConfigResponseData?,

    @SerializedName("kuaishou_sdk") @Json(name = "kuaishou_sdk")
    val kuaishouSdk: ADSDKConfigResponseData?,

    @SerializedName("homemade_sdk") @Json(name = "homemade_sdk")
    val xcSdk: ADSDKConfigResponseData?,

    @SerializedName("bikan_sdk") @Json(name = "bikan_sdk")
    val bikanSdk: ADSDKConfigResponseData?,

    @SerializedName("magic_sdk") @Json(name = "magic_sdk")
    val magicSdk: ADSDKConfigResponseData?,

    @SerializedName("youkeying_sdk") @Json(name = "youkeying_sdk")
    val youkeyingSdk: ADSDKConfigResponseData?,

    @SerializedName("qumeng_sdk") @Json(name = "qumeng_sdk")
    val qumengSdk: ADSDKConfigResponseData?,

    @SerializedName("baidu_sdk") @Json(name = "baidu_sdk")
    val baiduSdk: ADSDKConfigResponseData?,

    @SerializedName("app_deeplink_black_list") @Json(name = "app_deeplink_black_list")
    val appDeeplinkBlackList: List<String>?,

    @SerializedName("app_deeplink_black_words") @Json(name = "app_deeplink_black_words")
    val appDeeplinkBlackWords: List<String>?,

    @SerializedName("app_market_replace_map") @Json(name = "app_market_replace_map")
    val appMarketReplaceMap: Map<String, String>?,

    @SerializedName("sdk_permission_cfg") @Json(name = "sdk_permission_cfg")
    val sdkPermissionConfig: Map<String, Any>?,

    @SerializedName("enable_deeplink_hook") @Json(name = "enable_deeplink_hook")
    val enableDeeplinkHook: Int?,


    @SerializedName("draw_pload_time") @Json(name = "draw_pload_time")
    val drawPLoadTime: Int?,

    @SerializedName("draw_video_req_cache") @Json(name = "draw_video_req_cache")
    val drawVideoReqCache: Int?,

    @SerializedName("third_sdk_lazy_init_expire_time") @Json(name = "third_sdk_lazy_init_expire_time")
    val thirdSdkLazyExpireTime: Int?,

    @SerializedName("feed_native_req_cache") @Json(name = "feed_native_req_cache")
    val feedNativeReqCache: Int?,

    @SerializedName("tangram_templates") @Json(name = "tangram_templates")
    val tangramTemplates: ADSDKTamgramMapResponseData?,

    @SerializedName("native_cache_mode") @Json(name = "native_cache_mode")
    val nativeCacheMode: Int = 0,

    @SerializedName("native_cache_lv") @Json(name = "native_cache_lv")
    val nativeCacheLv: Int?,

    @SerializedName("bidding_con_req_update_mode") @Json(name = "bidding_con_req_update_mode")
    val biddingSyncMode: Int = 0,

    @SerializedName("bidding_con_req_update_mode_splash") @Json(name = "bidding_con_req_update_mode_splash")
    val biddingSyncModeSplash: Int = 0,

    @SerializedName("bidding_con_req_update_mode_feed") @Json(name = "bidding_con_req_update_mode_feed")
    val biddingSyncModeFeed: Int = 0,

    @SerializedName("bidding_con_req_update_mode_review") @Json(name = "bidding_con_req_update_mode_review")
    val biddingSyncModeReview: Int = 0,

    @SerializedName("bidding_con_req_update_mode_draw") @Json(name = "bidding_con_req_update_mode_draw")
    val biddingSyncModeDraw: Int = 0,

    @SerializedName("is_strategy_preload_video") @Json(name = "is_strategy_preload_video")
    val isStrategyPreloadDrawVideo: Int = 0,
    @SerializedName("is_strategy_preload_feed") @Json(name = "is_strategy_preload_feed")
    val isStrategyPreloadFeed: Int = 0,
    @SerializedName("is_strategy_preload_review") @Json(name = "is_strategy_preload_review")
    val isStrategyPreloadReview: Int = 0,
    @SerializedName("stg_material_bind_mode") @Json(name = "stg_material_bind_mode")
    val stgMaterialBindMode: Int = 0,
    @SerializedName("refresh_stg_timeout") @Json(name = "refresh_stg_timeout")
    val refreshStgTimeout: Long = 1000L,

)
