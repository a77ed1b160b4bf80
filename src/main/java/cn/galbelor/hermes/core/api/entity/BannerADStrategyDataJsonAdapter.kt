/*
 * Converts BannerADStrategyData to and from JSON with Moshi, mapping snake_case wire keys such as
 * "list" and "trace_id" onto the class's constructor parameters. Reading runs one pass over the
 * object: each key's value goes through a shared child adapter into a local variable, and a bit is
 * cleared in a mask for each defaultable parameter that was seen. That mask then decides which
 * constructor builds the result. If every defaultable key was present, the primary constructor is
 * called directly. Otherwise a synthetic constructor, looked up by reflection and cached, fills in
 * the class's defaults for the missing ones. Writing emits all nineteen keys in a fixed order.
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
 * Child adapters are resolved once from the given Moshi instance at construction, so every later
 * read or write reuses them.
 */
class BannerADStrategyDataJsonAdapter(moshi: Moshi) : JsonAdapter<BannerADStrategyData>() {
    /**
     * The position of each key in this list is the index that selectName returns below, so entries
     * must not be reordered without renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("extra",
            "feedback",
            "icon",
            "name",
            "label",
            "list",
            "trace_id",
            "con_window_req_timeout",
            "stg_req_timeout",
            "cache_lv",
            "req_with_high_price_adslot",
            "bidding_con_req_update_mode",
            "is_strategy_preload",
            "use_timely_strategy",
            "concurrency_mode",
            "concurrency_run_cnt",
            "concurrency_stop_mode",
            "concurrency_stop_val",
            "bidding_bid_top_n")

    /**
     * One String adapter serves extra, name, label and trace_id; the "extra" argument only labels
     * it for Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "extra")

    private val feedbackAdapter: JsonAdapter<ADFeedbackResponseData?> = moshi.adapter(ADFeedbackResponseData::class.java,
            emptySet(), "feedback")

    private val iconAdapter: JsonAdapter<ADImageResponseData?> = moshi.adapter(ADImageResponseData::class.java,
            emptySet(), "icon")

    /**
     * Handles the JSON key "list", which fills the slots property.
     */
    private val slotsAdapter: JsonAdapter<List<ADSlotResponseData>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            ADSlotResponseData::class.java),
            emptySet(), "slots")

    /**
     * Both timeouts share this primitive long adapter, and all int fields share the int adapter
     * below.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "windowReqTimeout")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "cacheLvCount")

    /**
     * Holds the synthetic defaults constructor once it has been looked up. Concurrent first reads
     * may each do the lookup, and whichever write lands last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<BannerADStrategyData>? = null

    /**
     * Capacity 42 is only a size hint for the builder; the text is fixed.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("BannerADStrategyData").append(')')
    }

    /**
     * Fields absent from the JSON keep their local starting values here (0, 0L or null) until the
     * constructor step decides whether the class defaults replace them.
     */
    override fun fromJson(reader: JsonReader): BannerADStrategyData? {
        var windowReqTimeout: Long = 0L
        var reqTimeout: Long = 0L
        var cacheLvCount: Int = 0
        var reqHighAdSlot: Int = 0
        var biddingSyncMode: Int = 0
        var isPreloadStrategy: Int = 0
        var useTimelyStrategy: Int = 0
        var concurrencyMode: Int = 0
        var concurrencyCount: Int = 0
        var concurrencyStopMode: Int = 0
        var concurrencyStopVal: Int = 0
        var biddingTopNum: Int = 0
        // Starts with all bits set; bit i stands for constructor parameter i, and clearing it
        // records that the value came from JSON.
        var mask0 = -1
        reader.beginObject()
        var extra: String? = null
        var feedback: ADFeedbackResponseData? = null
        var icon: ADImageResponseData? = null
        var name: String? = null
        var label: String? = null
        var slots: List<ADSlotResponseData>? = null
        var remoteTraceId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    extra = stringAdapter.fromJson(reader)
                    // Clears bit 0 for parameter 0, extra. Each branch below clears the bit
                    // matching its parameter position, for example 0xfffffffb clears bit 2 for
                    // icon.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // feedback (parameter 1) and slots (parameter 5) never touch the mask, so they
                // reach the constructor as read or as null when absent.
                1 -> feedback = feedbackAdapter.fromJson(reader)
                2 -> {
                    icon = iconAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    label = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 ->
                    slots = slotsAdapter.fromJson(reader)
                6 -> {
                    remoteTraceId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // A JSON value for which the adapter returns null is rejected through
                    // Util.unexpectedNull, naming both the Kotlin property and the JSON key,
                    // instead of storing null in a non-null field.
                    windowReqTimeout = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("windowReqTimeout",
                            "con_window_req_timeout", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    reqTimeout = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reqTimeout",
                            "stg_req_timeout", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    cacheLvCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cacheLvCount",
                            "cache_lv", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    reqHighAdSlot = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reqHighAdSlot",
                            "req_with_high_price_adslot", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    biddingSyncMode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "biddingSyncMode",
                            "bidding_con_req_update_mode", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    isPreloadStrategy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isPreloadStrategy",
                            "is_strategy_preload", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    useTimelyStrategy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "useTimelyStrategy",
                            "use_timely_strategy", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    concurrencyMode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "concurrencyMode",
                            "concurrency_mode", reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    concurrencyCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "concurrencyCount",
                            "concurrency_run_cnt", reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    concurrencyStopMode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "concurrencyStopMode",
                            "concurrency_stop_mode", reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    concurrencyStopVal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "concurrencyStopVal",
                            "concurrency_stop_val", reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    biddingTopNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("biddingTopNum",
                            "bidding_bid_top_n", reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Fails if the object is not properly closed, so a truncated document never yields a
        // partial result.
        reader.endObject()
        // All defaultable properties were present: call the primary constructor directly.
        if (mask0 == 0xfff80022.toInt()) {
            return BannerADStrategyData(
                    extra = extra,
                    feedback = feedback,
                    icon = icon,
                    name = name,
                    label = label,
                    slots = slots,
                    remoteTraceId = remoteTraceId,
                    windowReqTimeout = windowReqTimeout,
                    reqTimeout = reqTimeout,
                    cacheLvCount = cacheLvCount,
                    reqHighAdSlot = reqHighAdSlot,
                    biddingSyncMode = biddingSyncMode,
                    isPreloadStrategy = isPreloadStrategy,
                    useTimelyStrategy = useTimelyStrategy,
                    concurrencyMode = concurrencyMode,
                    concurrencyCount = concurrencyCount,
                    concurrencyStopMode = concurrencyStopMode,
                    concurrencyStopVal = concurrencyStopVal,
                    biddingTopNum = biddingTopNum
            )
        } else {
            // The parameter types mirror the primary constructor in order, followed by one int for
            // the mask and a DefaultConstructorMarker, the signature Kotlin generates for
            // constructors with default arguments.
            @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
            val localConstructor: Constructor<BannerADStrategyData> = this.constructorRef
                    ?: BannerADStrategyData::class.java.getDeclaredConstructor(String::class.java,
                            ADFeedbackResponseData::class.java,
                            ADImageResponseData::class.java, String::class.java, String::class.java,
                            List::class.java, String::class.java, Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Caches the lookup so reflection runs only on the first read that needs
                        // defaults.
                        this.constructorRef = it
                    }
            // The synthetic constructor uses the class's default value for every parameter whose
            // mask bit is still set and ignores the placeholder passed for it. In the missing
            // "cache_lv" case, the 0 here is replaced by the default for cacheLvCount.
            return localConstructor.newInstance(
                    extra,
                    feedback,
                    icon,
                    name,
                    label,
                    slots,
                    remoteTraceId,
                    windowReqTimeout,
                    reqTimeout,
                    cacheLvCount,
                    reqHighAdSlot,
                    biddingSyncMode,
                    isPreloadStrategy,
                    useTimelyStrategy,
                    concurrencyMode,
                    concurrencyCount,
                    concurrencyStopMode,
                    concurrencyStopVal,
                    biddingTopNum,
                    mask0,
                    /*DefaultConstructorMarker*/null
            )
        }
    }

    /**
     * A null argument is rejected rather than written, so callers that need nullable output must
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BannerADStrategyData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
            // Keys come out in the same order as the options list. Nullable properties are handed
            // to their adapters, which emit JSON null, and the writer's serializeNulls setting
            // decides whether those keys appear.
            writer.beginObject()
            writer.name("extra")
            stringAdapter.toJson(writer, value_.extra)
            writer.name("feedback")
            feedbackAdapter.toJson(writer, value_.feedback)
            writer.name("icon")
            iconAdapter.toJson(writer, value_.icon)
            writer.name("name")
            stringAdapter.toJson(writer, value_.name)
            writer.name("label")
            stringAdapter.toJson(writer, value_.label)
            writer.name("list")
            slotsAdapter.toJson(writer, value_.slots)
            writer.name("trace_id")
            stringAdapter.toJson(writer, value_.remoteTraceId)
            writer.name("con_window_req_timeout")
            longAdapter.toJson(writer, value_.windowReqTimeout)
            writer.name("stg_req_timeout")
            longAdapter.toJson(writer, value_.reqTimeout)
            writer.name("cache_lv")
            intAdapter.toJson(writer, value_.cacheLvCount)
            writer.name("req_with_high_price_adslot")
            intAdapter.toJson(writer, value_.reqHighAdSlot)
            writer.name("bidding_con_req_update_mode")
            intAdapter.toJson(writer, value_.biddingSyncMode)
            writer.name("is_strategy_preload")
            intAdapter.toJson(writer, value_.isPreloadStrategy)
            writer.name("use_timely_strategy")
            intAdapter.toJson(writer, value_.useTimelyStrategy)
            writer.name("concurrency_mode")
            intAdapter.toJson(writer, value_.concurrencyMode)
            writer.name("concurrency_run_cnt")
            intAdapter.toJson(writer, value_.concurrencyCount)
            writer.name("concurrency_stop_mode")
            intAdapter.toJson(writer, value_.concurrencyStopMode)
            writer.name("concurrency_stop_val")
            intAdapter.toJson(writer, value_.concurrencyStopVal)
            writer.name("bidding_bid_top_n")
            // Primitive fields are always written, including when their value is 0.
            intAdapter.toJson(writer, value_.biddingTopNum)
            writer.endObject()
    }
}
