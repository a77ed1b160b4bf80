/*
 * Converts the ad common-config JSON object to and from ADCommonConfigResponseData with Moshi.
 * fromJson matches each key by its position in options, reads the value with one of the per-type
 * delegate adapters, and records in two bitmasks which parameters with defaults actually arrived.
 * When any of them is missing, construction goes through a reflected constructor, cached in
 * constructorRef, that takes the masks and fills in the defaults. toJson writes every property
 * back under its JSON key in the same order. The only state kept between calls is that constructor
 * cache.
 */
package cn.galbelor.hermes.core.api.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All delegate adapters are resolved once from the supplied Moshi when the adapter is built, so
 * each parse or write only reuses them.
 */
public class ADCommonConfigResponseDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<ADCommonConfigResponseData>() {

    /**
     * selectName returns the index of the matched key in this list, and fromJson's when branches
     * are keyed by those indices, so inserting or reordering a name here shifts every branch after
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ab_config", "tencent_sdk",
            "toutiao_sdk", "mimo_sdk", "jd_sdk", "zgtech_sdk", "xingu_sdk", "kuaishou_sdk",
            "homemade_sdk", "bikan_sdk", "magic_sdk", "youkeying_sdk", "qumeng_sdk", "baidu_sdk",
            "app_deeplink_black_list", "app_deeplink_black_words", "app_market_replace_map",
            "sdk_permission_cfg", "enable_deeplink_hook", "draw_pload_time",
            "draw_video_req_cache", "third_sdk_lazy_init_expire_time", "feed_native_req_cache",
            "tangram_templates", "native_cache_mode", "native_cache_lv",
            "bidding_con_req_update_mode", "bidding_con_req_update_mode_splash",
            "bidding_con_req_update_mode_feed", "bidding_con_req_update_mode_review",
            "bidding_con_req_update_mode_draw", "is_strategy_preload_video",
            "is_strategy_preload_feed", "is_strategy_preload_review", "stg_material_bind_mode",
            "refresh_stg_timeout")

    /**
     * Typed as Any, so the ab_config value is kept as whatever structure Moshi's object adapter
     * produces for it, with no schema applied.
     */
    private val adABConfigAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "adABConfig")

    /**
     * A single adapter is shared by all thirteen SDK keys; the label passed here only names the
     * lookup and does not tie the adapter to tencent_sdk.
     */
    private val sdkConfigAdapter: JsonAdapter<ADSDKConfigResponseData> =
            moshi.adapter(ADSDKConfigResponseData::class.java, emptySet(), "tencentSdk")

    private val stringListAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "appDeeplinkBlackList")

    private val stringMapAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "appMarketReplaceMap")

    private val anyMapAdapter: JsonAdapter<Map<String, Any>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Any::class.java), emptySet(), "sdkPermissionConfig")

    /**
     * Boxed Int adapter used for fields whose property is Int?, so a null result is stored as-is
     * rather than rejected.
     */
    private val integerAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "enableDeeplinkHook")

    private val tangramMapAdapter: JsonAdapter<ADSDKTamgramMapResponseData> =
            moshi.adapter(ADSDKTamgramMapResponseData::class.java, emptySet(), "tangramTemplates")

    /**
     * Primitive Int adapter for the non-null fields; fromJson turns a null result into
     * Util.unexpectedNull naming both the property and the JSON key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "nativeCacheMode")

    /**
     * Used only for refresh_stg_timeout, the one Long-valued property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "refreshStgTimeout")

    /**
     * Lazily filled on the first parse that needs default values. Volatile makes a stored
     * constructor visible to other threads; two threads racing may both look it up, and the later
     * write simply replaces an equivalent reference.
     */
    @Volatile
    private var constructorRef: Constructor<ADCommonConfigResponseData>? = null

    /**
     * Reads one JSON object in a single pass. Keys may come in any order, a repeated key
     * overwrites the earlier value, and a missing key leaves its variable at the initial value
     * below.
     */
    override fun fromJson(reader: JsonReader): ADCommonConfigResponseData {
        // A set bit means "use the default for this parameter". Bit i of mask0 covers constructor
        // parameter i (0–31), and bit j of mask1 covers parameter 32+j. Both start all ones, and
        // each defaulted field clears its bit when read.
        var mask0 = -1
        var mask1 = -1
        var adABConfig: Any? = null
        var tencentSdk: ADSDKConfigResponseData? = null
        var toutiaoSdk: ADSDKConfigResponseData? = null
        var mimoSdk: ADSDKConfigResponseData? = null
        var jingdongSdk: ADSDKConfigResponseData? = null
        var xinguSdk: ADSDKConfigResponseData? = null
        var bjxinguSdk: ADSDKConfigResponseData? = null
        var kuaishouSdk: ADSDKConfigResponseData? = null
        var xcSdk: ADSDKConfigResponseData? = null
        var bikanSdk: ADSDKConfigResponseData? = null
        var magicSdk: ADSDKConfigResponseData? = null
        var youkeyingSdk: ADSDKConfigResponseData? = null
        var qumengSdk: ADSDKConfigResponseData? = null
        var baiduSdk: ADSDKConfigResponseData? = null
        var appDeeplinkBlackList: List<String>? = null
        var appDeeplinkBlackWords: List<String>? = null
        var appMarketReplaceMap: Map<String, String>? = null
        var sdkPermissionConfig: Map<String, Any>? = null
        var enableDeeplinkHook: Int? = null
        var drawPLoadTime: Int? = null
        var drawVideoReqCache: Int? = null
        var thirdSdkLazyExpireTime: Int? = null
        var feedNativeReqCache: Int? = null
        var tangramTemplates: ADSDKTamgramMapResponseData? = null
        // Zero is only a placeholder. If the key never arrives, its mask bit stays set and the
        // reflected constructor replaces the zero with the property's default.
        var nativeCacheMode = 0
        var nativeCacheLv: Int? = null
        var biddingSyncMode = 0
        var biddingSyncModeSplash = 0
        var biddingSyncModeFeed = 0
        var biddingSyncModeReview = 0
        var biddingSyncModeDraw = 0
        var isStrategyPreloadDrawVideo = 0
        var isStrategyPreloadFeed = 0
        var isStrategyPreloadReview = 0
        var stgMaterialBindMode = 0
        var refreshStgTimeout = 0L
        reader.beginObject()
        // Consumes name/value pairs until the object closes; nesting is left to the delegate
        // adapters, which consume each whole value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    adABConfig = adABConfigAdapter.fromJson(reader)
                    // ab_config is parameter 0, so clearing bit 0 marks it present. This happens
                    // even when the value read is null, since an explicit null still counts as
                    // supplied.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> tencentSdk = sdkConfigAdapter.fromJson(reader)
                2 -> toutiaoSdk = sdkConfigAdapter.fromJson(reader)
                3 -> mimoSdk = sdkConfigAdapter.fromJson(reader)
                // The key-to-variable mapping is not one-to-one by name: jd_sdk fills jingdongSdk,
                // zgtech_sdk fills xinguSdk, xingu_sdk fills bjxinguSdk and homemade_sdk fills
                // xcSdk. toJson mirrors the same pairs.
                4 -> jingdongSdk = sdkConfigAdapter.fromJson(reader)
                5 -> xinguSdk = sdkConfigAdapter.fromJson(reader)
                6 -> bjxinguSdk = sdkConfigAdapter.fromJson(reader)
                7 -> kuaishouSdk = sdkConfigAdapter.fromJson(reader)
                8 -> xcSdk = sdkConfigAdapter.fromJson(reader)
                9 -> bikanSdk = sdkConfigAdapter.fromJson(reader)
                10 -> magicSdk = sdkConfigAdapter.fromJson(reader)
                11 -> youkeyingSdk = sdkConfigAdapter.fromJson(reader)
                12 -> qumengSdk = sdkConfigAdapter.fromJson(reader)
                13 -> baiduSdk = sdkConfigAdapter.fromJson(reader)
                14 -> appDeeplinkBlackList = stringListAdapter.fromJson(reader)
                15 -> appDeeplinkBlackWords = stringListAdapter.fromJson(reader)
                16 -> appMarketReplaceMap = stringMapAdapter.fromJson(reader)
                17 -> sdkPermissionConfig = anyMapAdapter.fromJson(reader)
                18 -> enableDeeplinkHook = integerAdapter.fromJson(reader)
                19 -> drawPLoadTime = integerAdapter.fromJson(reader)
                20 -> drawVideoReqCache = integerAdapter.fromJson(reader)
                21 -> thirdSdkLazyExpireTime = integerAdapter.fromJson(reader)
                22 -> feedNativeReqCache = integerAdapter.fromJson(reader)
                23 -> tangramTemplates = tangramMapAdapter.fromJson(reader)
                24 -> {
                    // Parameter 24, hence mask 0xfeffffff, which clears bit 24.
                    nativeCacheMode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "nativeCacheMode", "native_cache_mode", reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                // nativeCacheLv (parameter 25) touches no mask, so bit 25 of mask0 is never
                // cleared. That is why the fast-path constant below keeps 0x02 in its top byte.
                25 -> nativeCacheLv = integerAdapter.fromJson(reader)
                26 -> {
                    biddingSyncMode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "biddingSyncMode", "bidding_con_req_update_mode", reader)
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    biddingSyncModeSplash = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "biddingSyncModeSplash", "bidding_con_req_update_mode_splash", reader)
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    biddingSyncModeFeed = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "biddingSyncModeFeed", "bidding_con_req_update_mode_feed", reader)
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    biddingSyncModeReview = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "biddingSyncModeReview", "bidding_con_req_update_mode_review", reader)
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    biddingSyncModeDraw = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "biddingSyncModeDraw", "bidding_con_req_update_mode_draw", reader)
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    isStrategyPreloadDrawVideo = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isStrategyPreloadDrawVideo",
                            "is_strategy_preload_video", reader)
                    // Parameter 31 uses the top bit of mask0; later parameters no longer fit in it
                    // and continue in mask1.
                    mask0 = mask0 and 0x7fffffff.toInt()
                }
                32 -> {
                    isStrategyPreloadFeed = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isStrategyPreloadFeed", "is_strategy_preload_feed",
                            reader)
                    // Parameter 32 maps to bit 0 of mask1. The next three keys clear bits 1, 2 and
                    // 3 in turn.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    isStrategyPreloadReview = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isStrategyPreloadReview",
                            "is_strategy_preload_review", reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    stgMaterialBindMode = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("stgMaterialBindMode", "stg_material_bind_mode",
                            reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    refreshStgTimeout = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("refreshStgTimeout", "refresh_stg_timeout", reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // An unrecognised key is skipped along with its whole value, so extra server
                    // fields never cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must run after the loop so the reader is positioned past the closing brace for whatever
        // reads next.
        reader.endObject()
        // All defaulted parameters present: call the primary constructor directly.
        if (mask0 == 0x2fffffe && mask1 == 0xfffffff0.toInt()) {
            // Starting from -1 and clearing bits 0, 24 and 26–31 gives mask0 = 0x02fffffe;
            // clearing bits 0–3 gives mask1 = 0xfffffff0. Omitting only native_cache_mode leaves
            // bit 24 set, so mask0 = 0x03fffffe and parsing takes the reflective branch instead.
            return ADCommonConfigResponseData(adABConfig, tencentSdk, toutiaoSdk, mimoSdk,
                    jingdongSdk, xinguSdk, bjxinguSdk, kuaishouSdk, xcSdk, bikanSdk, magicSdk,
                    youkeyingSdk, qumengSdk, baiduSdk, appDeeplinkBlackList, appDeeplinkBlackWords,
                    appMarketReplaceMap, sdkPermissionConfig, enableDeeplinkHook, drawPLoadTime,
                    drawVideoReqCache, thirdSdkLazyExpireTime, feedNativeReqCache, tangramTemplates,
                    nativeCacheMode, nativeCacheLv, biddingSyncMode, biddingSyncModeSplash,
                    biddingSyncModeFeed, biddingSyncModeReview, biddingSyncModeDraw,
                    isStrategyPreloadDrawVideo, isStrategyPreloadFeed, isStrategyPreloadReview,
                    stgMaterialBindMode, refreshStgTimeout)
        } else {
            // Reads the volatile field once into a local, so the null check and the later use see
            // the same reference.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Looks up the constructor that takes the 36 property values, then two Int masks
                // and the default-constructor marker. The types must match the property order and
                // nullability exactly, or the lookup fails at runtime.
                localConstructor = ADCommonConfigResponseData::class.java.getDeclaredConstructor(
                        Any::class.java, ADSDKConfigResponseData::class.java,
                        ADSDKConfigResponseData::class.java, ADSDKConfigResponseData::class.java,
                        ADSDKConfigResponseData::class.java, ADSDKConfigResponseData::class.java,
                        ADSDKConfigResponseData::class.java, ADSDKConfigResponseData::class.java,
                        ADSDKConfigResponseData::class.java, ADSDKConfigResponseData::class.java,
                        ADSDKConfigResponseData::class.java, ADSDKConfigResponseData::class.java,
                        ADSDKConfigResponseData::class.java, ADSDKConfigResponseData::class.java,
                        List::class.java, List::class.java, Map::class.java, Map::class.java,
                        Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaObjectType, ADSDKTamgramMapResponseData::class.java,
                        Int::class.javaPrimitiveType, Int::class.javaObjectType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                // Cached so the reflective lookup happens at most once per adapter in the common
                // case.
                constructorRef = localConstructor
            }
            // The masks tell the constructor which arguments to discard in favour of defaults. The
            // trailing null fills the marker parameter, which exists only to make this signature
            // distinct.
            return localConstructor.newInstance(adABConfig, tencentSdk, toutiaoSdk, mimoSdk,
                    jingdongSdk, xinguSdk, bjxinguSdk, kuaishouSdk, xcSdk, bikanSdk, magicSdk,
                    youkeyingSdk, qumengSdk, baiduSdk, appDeeplinkBlackList, appDeeplinkBlackWords,
                    appMarketReplaceMap, sdkPermissionConfig, enableDeeplinkHook, drawPLoadTime,
                    drawVideoReqCache, thirdSdkLazyExpireTime, feedNativeReqCache, tangramTemplates,
                    nativeCacheMode, nativeCacheLv, biddingSyncMode, biddingSyncModeSplash,
                    biddingSyncModeFeed, biddingSyncModeReview, biddingSyncModeDraw,
                    isStrategyPreloadDrawVideo, isStrategyPreloadFeed, isStrategyPreloadReview,
                    stgMaterialBindMode, refreshStgTimeout, mask0, mask1, null)
        }
    }

    /**
     * Writes every property, including null ones. Whether null-valued keys actually appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ADCommonConfigResponseData?) {
        // The adapter itself rejects a null root value; callers wanting null written must wrap it
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("ab_config")
        // Names are written in the same order as options, so output read back by fromJson takes
        // the same branches.
        adABConfigAdapter.toJson(writer, value_.adABConfig)
        writer.name("tencent_sdk")
        sdkConfigAdapter.toJson(writer, value_.tencentSdk)
        writer.name("toutiao_sdk")
        sdkConfigAdapter.toJson(writer, value_.toutiaoSdk)
        writer.name("mimo_sdk")
        sdkConfigAdapter.toJson(writer, value_.mimoSdk)
        writer.name("jd_sdk")
        sdkConfigAdapter.toJson(writer, value_.jingdongSdk)
        writer.name("zgtech_sdk")
        sdkConfigAdapter.toJson(writer, value_.xinguSdk)
        writer.name("xingu_sdk")
        sdkConfigAdapter.toJson(writer, value_.bjxinguSdk)
        writer.name("kuaishou_sdk")
        sdkConfigAdapter.toJson(writer, value_.kuaishouSdk)
        writer.name("homemade_sdk")
        sdkConfigAdapter.toJson(writer, value_.xcSdk)
        writer.name("bikan_sdk")
        sdkConfigAdapter.toJson(writer, value_.bikanSdk)
        writer.name("magic_sdk")
        sdkConfigAdapter.toJson(writer, value_.magicSdk)
        writer.name("youkeying_sdk")
        sdkConfigAdapter.toJson(writer, value_.youkeyingSdk)
        writer.name("qumeng_sdk")
        sdkConfigAdapter.toJson(writer, value_.qumengSdk)
        writer.name("baidu_sdk")
        sdkConfigAdapter.toJson(writer, value_.baiduSdk)
        writer.name("app_deeplink_black_list")
        stringListAdapter.toJson(writer, value_.appDeeplinkBlackList)
        writer.name("app_deeplink_black_words")
        stringListAdapter.toJson(writer, value_.appDeeplinkBlackWords)
        writer.name("app_market_replace_map")
        stringMapAdapter.toJson(writer, value_.appMarketReplaceMap)
        writer.name("sdk_permission_cfg")
        anyMapAdapter.toJson(writer, value_.sdkPermissionConfig)
        writer.name("enable_deeplink_hook")
        integerAdapter.toJson(writer, value_.enableDeeplinkHook)
        writer.name("draw_pload_time")
        integerAdapter.toJson(writer, value_.drawPLoadTime)
        writer.name("draw_video_req_cache")
        integerAdapter.toJson(writer, value_.drawVideoReqCache)
        writer.name("third_sdk_lazy_init_expire_time")
        integerAdapter.toJson(writer, value_.thirdSdkLazyExpireTime)
        writer.name("feed_native_req_cache")
        integerAdapter.toJson(writer, value_.feedNativeReqCache)
        writer.name("tangram_templates")
        tangramMapAdapter.toJson(writer, value_.tangramTemplates)
        writer.name("native_cache_mode")
        // Written through the primitive adapter because the property is non-null, unlike
        // native_cache_lv just below, which goes through the boxed one.
        intAdapter.toJson(writer, value_.nativeCacheMode)
        writer.name("native_cache_lv")
        integerAdapter.toJson(writer, value_.nativeCacheLv)
        writer.name("bidding_con_req_update_mode")
        intAdapter.toJson(writer, value_.biddingSyncMode)
        writer.name("bidding_con_req_update_mode_splash")
        intAdapter.toJson(writer, value_.biddingSyncModeSplash)
        writer.name("bidding_con_req_update_mode_feed")
        intAdapter.toJson(writer, value_.biddingSyncModeFeed)
        writer.name("bidding_con_req_update_mode_review")
        intAdapter.toJson(writer, value_.biddingSyncModeReview)
        writer.name("bidding_con_req_update_mode_draw")
        intAdapter.toJson(writer, value_.biddingSyncModeDraw)
        writer.name("is_strategy_preload_video")
        intAdapter.toJson(writer, value_.isStrategyPreloadDrawVideo)
        writer.name("is_strategy_preload_feed")
        intAdapter.toJson(writer, value_.isStrategyPreloadFeed)
        writer.name("is_strategy_preload_review")
        intAdapter.toJson(writer, value_.isStrategyPreloadReview)
        writer.name("stg_material_bind_mode")
        intAdapter.toJson(writer, value_.stgMaterialBindMode)
        writer.name("refresh_stg_timeout")
        longAdapter.toJson(writer, value_.refreshStgTimeout)
        writer.endObject()
    }

    /**
     * Gives the adapter a fixed, readable label when it is logged or printed.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ADCommonConfigResponseData").append(')')
    }
}
