/*
 * Maps between JSON objects with snake_case keys and ADSlotResponseData using Moshi. fromJson
 * reads each known key, by its position in options, into a local. It records which defaulted
 * parameters were seen by clearing bits in mask0. It then builds the object through the plain
 * constructor when every defaulted key was present, and otherwise through the Kotlin defaults
 * constructor, which is found once by reflection and cached in constructorRef. toJson writes all
 * 25 properties in the same key order, and both directions share the delegate adapters fetched
 * from Moshi when the adapter is built.
 */
package cn.galbelor.hermes.core.api.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All delegate adapters are requested from this Moshi in the property initializers below, so the
 * lookup cost is paid once per adapter instance rather than per parse.
 */
public class ADSlotResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<ADSlotResponseData>() {
    /**
     * The position of each name is the index selectName returns and the branch it lands in. For
     * every key with a default, that index is also the mask0 bit its branch clears (callback is 1,
     * is_inner_player_switch is 24), so inserting or reordering names shifts both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "adslot", "callback", "dur", "dur_force_close", "is_auto_play",
        "is_auto_voice", "is_auto_voice_delay", "sdk_mode", "timeout", "price", "price_type",
        "allow_preload", "low_limit", "high_limit", "cold_start_preload", "req_timeout", "req_cnt",
        "con_window_num", "cover_bottom", "max_cache_cnt", "cache_retain_time", "bidding_floor_price",
        "bind_ctx", "no_audit", "is_inner_player_switch"
    )
    /**
     * Used only for slotID, whose JSON null is rejected with unexpectedNull instead of being
     * stored.
     */
    private val slotIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "slotID")
    /**
     * Shared by callback, price and priceType; a JSON null is stored as null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "callback")
    /**
     * Shared by every Int property, including channel and timeout; a JSON null for any of them is
     * rejected with unexpectedNull naming the property and its JSON key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "dur")
    /**
     * Used only for cache_retain_time, the single Long property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "cacheRetainTime")
    /**
     * A JSON null for bind_ctx is accepted and stored as null.
     */
    private val bindInfoAdapter: JsonAdapter<ADSlotBindResponseData?> = moshi.adapter<ADSlotBindResponseData?>(ADSlotBindResponseData::class.java, emptySet(), "bindInfo")
    /**
     * Empty until the first parse that takes the reflective path. It is volatile so other threads
     * see the cached constructor, though concurrent first calls may each look it up and the last
     * write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ADSlotResponseData>? = null

    /**
     * Gives a fixed label naming the target type, built in a buffer sized for it.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ADSlotResponseData").append(')')
    }

    /**
     * Required keys are adslot, sdk_mode and timeout; if one is absent, missingProperty is thrown
     * after the object is closed. An explicit null for slotID or any Int throws unexpectedNull at
     * once, and a repeated key overwrites its earlier value.
     */
    public override fun fromJson(reader: JsonReader): ADSlotResponseData {
        // All 32 bits start set, and each branch for a defaulted parameter clears that parameter's
        // bit. A bit still set after the loop therefore means the key was absent and the default
        // should be used.
        var mask0 = -1
        var slotID: String? = null
        var callback: String? = null
        var dur: Int = 0
        var durForceClose: Int = 0
        var isAutoPlay: Int = 0
        var isAutoVoice: Int = 0
        var autoVoiceDelay: Int = 0
        // These are boxed so that an absent key can be told apart from 0 and reported as missing;
        // with slotID, they have no default and no mask bit.
        var channel: Int? = null
        var timeout: Int? = null
        // price and priceType have no default and no mask bit either; if absent they are passed on
        // as null.
        var price: String? = null
        var priceType: String? = null
        var isCanPreload: Int = 0
        var lowLimit: Int = 0
        var highLimit: Int = 0
        var isColdPreload: Int = 0
        var modeReqTimeout: Int = 0
        var modeReqLimit: Int = 0
        var conWindowNumber: Int = 0
        var bottomSlotFlag: Int = 0
        var maxCacheCnt: Int = 0
        var cacheRetainTime: Long = 0L
        var biddingMinPrice: Int = 0
        var bindInfo: ADSlotBindResponseData? = null
        var needReport: Int = 0
        var innerPlayer: Int = 0
        // Fails if the input at this point is not a JSON object.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the matching name in options, or -1 when none matches.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the value of an unknown key, including a whole nested object or
                    // array.
                    reader.skipValue()
                }
                0 -> slotID = this.slotIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slotID", "adslot", reader)
                1 -> {
                    callback = this.stringAdapter.fromJson(reader)
                    // 0xfffffffd is every bit but bit 1. A JSON null still counts as present, so
                    // an explicit null replaces the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    dur = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dur", "dur", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    durForceClose = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durForceClose", "dur_force_close", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    isAutoPlay = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAutoPlay", "is_auto_play", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    isAutoVoice = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAutoVoice", "is_auto_voice", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    autoVoiceDelay = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoVoiceDelay", "is_auto_voice_delay", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                // No mask bit is cleared because channel has no default.
                7 -> channel = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "sdk_mode", reader)
                8 -> timeout = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeout", "timeout", reader)
                // A missing price and an explicit null both end up as null.
                9 -> price = this.stringAdapter.fromJson(reader)
                10 -> priceType = this.stringAdapter.fromJson(reader)
                11 -> {
                    isCanPreload = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCanPreload", "allow_preload", reader)
                    // Bits 7 to 10 are skipped because sdk_mode, timeout, price and price_type
                    // have no defaults, so the next cleared bit is 11.
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    lowLimit = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lowLimit", "low_limit", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    highLimit = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("highLimit", "high_limit", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    isColdPreload = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isColdPreload", "cold_start_preload", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    modeReqTimeout = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modeReqTimeout", "req_timeout", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    modeReqLimit = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modeReqLimit", "req_cnt", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    conWindowNumber = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conWindowNumber", "con_window_num", reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    bottomSlotFlag = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bottomSlotFlag", "cover_bottom", reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    maxCacheCnt = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxCacheCnt", "max_cache_cnt", reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    cacheRetainTime = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cacheRetainTime", "cache_retain_time", reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    biddingMinPrice = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("biddingMinPrice", "bidding_floor_price", reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    // Clears bit 22 even when bind_ctx is JSON null, so an explicit null overrides
                    // any default.
                    bindInfo = this.bindInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    needReport = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("needReport", "no_audit", reader)
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    innerPlayer = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("innerPlayer", "is_inner_player_switch", reader)
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
            }
        }
        // The checks for the required keys come after this point, once the whole object has been
        // consumed.
        reader.endObject()
        // 0xfe000781 keeps bit 0, bits 7 to 10 and bits 25 to 31, which no branch ever clears, so
        // equality means all 20 defaulted keys were present. For example, JSON missing only dur
        // leaves bit 2 set, so mask0 is 0xfe000785 and the reflective branch runs.
        if (mask0 == 0xfe000781.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return ADSlotResponseData(
                slotID = slotID ?: throw Util.missingProperty("slotID", "adslot", reader),
                callback = callback,
                dur = dur,
                durForceClose = durForceClose,
                isAutoPlay = isAutoPlay,
                isAutoVoice = isAutoVoice,
                autoVoiceDelay = autoVoiceDelay,
                channel = channel ?:
                    throw Util.missingProperty("channel", "sdk_mode", reader),
                timeout = timeout ?:
                    throw Util.missingProperty("timeout", "timeout", reader),
                price = price,
                priceType = priceType,
                isCanPreload = isCanPreload,
                lowLimit = lowLimit,
                highLimit = highLimit,
                isColdPreload = isColdPreload,
                modeReqTimeout = modeReqTimeout,
                modeReqLimit = modeReqLimit,
                conWindowNumber = conWindowNumber,
                bottomSlotFlag = bottomSlotFlag,
                maxCacheCnt = maxCacheCnt,
                cacheRetainTime = cacheRetainTime,
                biddingMinPrice = biddingMinPrice,
                bindInfo = bindInfo,
                needReport = needReport,
                innerPlayer = innerPlayer
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                ADSlotResponseData::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, ADSlotBindResponseData::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The constructor is looked up with the 25 property types plus an Int mask and
            // Util.DEFAULT_CONSTRUCTOR_MARKER, then cached. Passing mask0 makes the Kotlin
            // defaults constructor replace each parameter whose bit is still set with its declared
            // default, ignoring the placeholder 0 or null given here; the trailing null fills the
            // marker parameter.
            return localConstructor.newInstance(
                slotID ?: throw Util.missingProperty("slotID", "adslot", reader),
                callback,
                dur,
                durForceClose,
                isAutoPlay,
                isAutoVoice,
                autoVoiceDelay,
                channel ?:
                    throw Util.missingProperty("channel", "sdk_mode", reader),
                timeout ?:
                    throw Util.missingProperty("timeout", "timeout", reader),
                price,
                priceType,
                isCanPreload,
                lowLimit,
                highLimit,
                isColdPreload,
                modeReqTimeout,
                modeReqLimit,
                conWindowNumber,
                bottomSlotFlag,
                maxCacheCnt,
                cacheRetainTime,
                biddingMinPrice,
                bindInfo,
                needReport,
                innerPlayer,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property under the same keys and in the same order that options lists for
     * fromJson.
     */
    public override fun toJson(writer: JsonWriter, value: ADSlotResponseData?) {
        // The adapter does not accept a null object; callers that need one wrap it in nullSafe, as
        // the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adslot")
        this.slotIdAdapter.toJson(writer, value.slotID)
        writer.name("callback")
        this.stringAdapter.toJson(writer, value.callback)
        writer.name("dur")
        this.intAdapter.toJson(writer, value.dur)
        writer.name("dur_force_close")
        this.intAdapter.toJson(writer, value.durForceClose)
        writer.name("is_auto_play")
        this.intAdapter.toJson(writer, value.isAutoPlay)
        writer.name("is_auto_voice")
        this.intAdapter.toJson(writer, value.isAutoVoice)
        writer.name("is_auto_voice_delay")
        this.intAdapter.toJson(writer, value.autoVoiceDelay)
        writer.name("sdk_mode")
        this.intAdapter.toJson(writer, value.channel)
        writer.name("timeout")
        this.intAdapter.toJson(writer, value.timeout)
        writer.name("price")
        this.stringAdapter.toJson(writer, value.price)
        writer.name("price_type")
        this.stringAdapter.toJson(writer, value.priceType)
        writer.name("allow_preload")
        this.intAdapter.toJson(writer, value.isCanPreload)
        writer.name("low_limit")
        this.intAdapter.toJson(writer, value.lowLimit)
        writer.name("high_limit")
        this.intAdapter.toJson(writer, value.highLimit)
        writer.name("cold_start_preload")
        this.intAdapter.toJson(writer, value.isColdPreload)
        writer.name("req_timeout")
        this.intAdapter.toJson(writer, value.modeReqTimeout)
        writer.name("req_cnt")
        this.intAdapter.toJson(writer, value.modeReqLimit)
        writer.name("con_window_num")
        this.intAdapter.toJson(writer, value.conWindowNumber)
        writer.name("cover_bottom")
        this.intAdapter.toJson(writer, value.bottomSlotFlag)
        writer.name("max_cache_cnt")
        this.intAdapter.toJson(writer, value.maxCacheCnt)
        writer.name("cache_retain_time")
        this.longAdapter.toJson(writer, value.cacheRetainTime)
        writer.name("bidding_floor_price")
        this.intAdapter.toJson(writer, value.biddingMinPrice)
        writer.name("bind_ctx")
        // bindInfo goes through the nested ADSlotBindResponseData adapter and may be null.
        this.bindInfoAdapter.toJson(writer, value.bindInfo)
        writer.name("no_audit")
        this.intAdapter.toJson(writer, value.needReport)
        writer.name("is_inner_player_switch")
        this.intAdapter.toJson(writer, value.innerPlayer)
        writer.endObject()
    }
}
