/*
 * Converts between JSON objects and FeedADStrategyData with Moshi, mapping eighteen snake_case
 * keys onto the constructor's parameters. fromJson reads keys in any order into locals through
 * per-type child adapters. Meanwhile an int bitmask records which properties with defaults were
 * present. If all of them were seen it calls the constructor directly; otherwise it calls Kotlin's
 * synthetic defaults constructor by reflection, so absent properties keep their defaults. toJson
 * writes all eighteen keys back in the read order, and the only mutable state is the cached
 * reflective constructor shared across calls.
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
 * Binds json and [FeedADStrategyData]
 */
class FeedADStrategyDataJsonAdapter(moshi: Moshi) : JsonAdapter<FeedADStrategyData>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, and it matches
     * the constructor parameter whose mask bit that branch clears, so inserting or reordering a
     * name would send values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "extra",
        "feedback",
        "icon",
        "name",
        "label",
        "list",
        "common_cfg",
        "trace_id",
        "con_window_req_timeout",
        "stg_req_timeout",
        "cache_lv",
        "req_with_high_price_adslot",
        "use_timely_strategy",
        "concurrency_mode",
        "concurrency_run_cnt",
        "concurrency_stop_mode",
        "concurrency_stop_val",
        "bidding_bid_top_n"
    )
    /**
     * Shared by extra, name, label and trace_id, and it accepts null; the third argument only
     * names a field in Moshi's lookup error messages, so an adapter used for several keys carries
     * just one of them.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "extra"
    )

    private val feedbackAdapter: JsonAdapter<ADFeedbackResponseData> =
        moshi.adapter(ADFeedbackResponseData::class.java, emptySet(), "feedback")

    private val iconAdapter: JsonAdapter<ADImageResponseData> =
        moshi.adapter(ADImageResponseData::class.java, emptySet(), "icon")

    /**
     * Builds the List<ADSlotResponseData> type at runtime because a plain class literal would lose
     * the element type and Moshi could not choose the slot adapter.
     */
    private val slotsAdapter: JsonAdapter<List<ADSlotResponseData>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ADSlotResponseData::class.java),
        emptySet(),
        "slots"
    )

    private val commonConfigAdapter: JsonAdapter<ADFeedCommonCfgResponseData?> =
        moshi.adapter(ADFeedCommonCfgResponseData::class.java, emptySet(), "commonConfig")

    /**
     * Serves both timeout keys, as intAdapter serves all eight int keys; fromJson treats a null
     * result from either as an error naming the property and its JSON key.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "windowReqTimeout"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "cacheLvCount"
    )

    @Volatile
    private var cachedConstructor: Constructor<FeedADStrategyData>? = null

    /**
     * The zero primitives are only placeholders: for an absent key the synthetic constructor
     * substitutes the parameter's default, chosen by the mask. A key repeated in the input
     * overwrites the earlier value, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): FeedADStrategyData {
        var extra: String? = null
        var feedback: ADFeedbackResponseData? = null
        var icon: ADImageResponseData? = null
        var name: String? = null
        var label: String? = null
        var slots: List<ADSlotResponseData>? = null
        var commonCfg: ADFeedCommonCfgResponseData? = null
        var remoteTraceId: String? = null
        var windowReqTimeout: Long = 0L
        var reqTimeout: Long = 0L
        var cacheLvCount: Int = 0
        var reqHighAdSlot: Int = 0
        var useTimelyStrategy: Int = 0
        var concurrencyMode: Int = 0
        var concurrencyCount: Int = 0
        var concurrencyStopMode: Int = 0
        var concurrencyStopVal: Int = 0
        var biddingTopNum: Int = 0

        // Bit n stands for constructor parameter n and starts set; reading a property with a
        // default clears its bit. Bits 1, 2, 5 and 6 (feedback, icon, list, common_cfg) are never
        // cleared.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for a key not in options without consuming the name,
                    // so both the name and its whole value must be skipped to stay aligned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    extra = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // overrides the default while an absent key keeps it; name, label and trace_id
                    // behave the same way.
                    mask = mask and 0xfffffffe.toInt()
                }

                // feedback, icon and list fail at once on JSON null; if they are absent
                // altogether, missingProperty reports them only after endObject.
                1 -> feedback = feedbackAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("feedback", "feedback", reader)

                2 -> icon = iconAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("icon", "icon", reader)

                3 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    label = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> slots = slotsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("slots", "list", reader)

                // common_cfg may be null or absent and clears no mask bit, so absence simply
                // leaves null.
                6 -> commonCfg = commonConfigAdapter.fromJson(reader)

                7 -> {
                    remoteTraceId = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    windowReqTimeout =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("windowReqTimeout", "con_window_req_timeout", reader)
                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> {
                    reqTimeout = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reqTimeout", "stg_req_timeout", reader)
                    mask = mask and 0xfffffdff.toInt()
                }

                10 -> {
                    cacheLvCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cacheLvCount", "cache_lv", reader)
                    mask = mask and 0xfffffbff.toInt()
                }

                11 -> {
                    reqHighAdSlot = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reqHighAdSlot", "req_with_high_price_adslot", reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    useTimelyStrategy = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("useTimelyStrategy", "use_timely_strategy", reader)
                    mask = mask and 0xffffefff.toInt()
                }

                13 -> {
                    concurrencyMode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("concurrencyMode", "concurrency_mode", reader)
                    mask = mask and 0xffffdfff.toInt()
                }

                14 -> {
                    concurrencyCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("concurrencyCount", "concurrency_run_cnt", reader)
                    mask = mask and 0xffffbfff.toInt()
                }

                15 -> {
                    concurrencyStopMode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("concurrencyStopMode", "concurrency_stop_mode", reader)
                    mask = mask and 0xffff7fff.toInt()
                }

                16 -> {
                    concurrencyStopVal = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("concurrencyStopVal", "concurrency_stop_val", reader)
                    mask = mask and 0xfffeffff.toInt()
                }

                17 -> {
                    biddingTopNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("biddingTopNum", "bidding_bid_top_n", reader)
                    mask = mask and 0xfffdffff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffc0066 is the mask with bits 0, 3, 4 and 7 to 17 cleared, meaning every property
        // with a default was read. Example: input lacking only cache_lv leaves bit 10 set, giving
        // 0xfffc0466, so control falls through to reflection and cacheLvCount takes its default.
        if (mask == 0xfffc0066.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return FeedADStrategyData(
                extra,
                feedback ?: throw Util.missingProperty("feedback", "feedback", reader),
                icon ?: throw Util.missingProperty("icon", "icon", reader),
                name,
                label,
                slots ?: throw Util.missingProperty("slots", "list", reader),
                commonCfg,
                remoteTraceId,
                windowReqTimeout,
                reqTimeout,
                cacheLvCount,
                reqHighAdSlot,
                useTimelyStrategy,
                concurrencyMode,
                concurrencyCount,
                concurrencyStopMode,
                concurrencyStopVal,
                biddingTopNum
            )
        }
        // Reflection fallback
        val localConstructor: Constructor<FeedADStrategyData> =
            this.cachedConstructor ?: FeedADStrategyData::class.java.getDeclaredConstructor(
                String::class.java,
                ADFeedbackResponseData::class.java,
                ADImageResponseData::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                ADFeedCommonCfgResponseData::class.java,
                String::class.java,
                java.lang.Long::class.javaPrimitiveType,
                java.lang.Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }

        // The synthetic constructor takes the eighteen values, then the mask, then a null
        // DefaultConstructorMarker, which is why the signature above ends with one extra Int and
        // the marker type; each set bit makes it replace the passed placeholder with that
        // parameter's default. Absent required properties are still rejected before the call.
        return localConstructor.newInstance(
            extra,
            feedback ?: throw Util.missingProperty("feedback", "feedback", reader),
            icon ?: throw Util.missingProperty("icon", "icon", reader),
            name,
            label,
            slots ?: throw Util.missingProperty("slots", "list", reader),
            commonCfg,
            remoteTraceId,
            windowReqTimeout,
            reqTimeout,
            cacheLvCount,
            reqHighAdSlot,
            useTimelyStrategy,
            concurrencyMode,
            concurrencyCount,
            concurrencyStopMode,
            concurrencyStopVal,
            biddingTopNum,
            mask,
            null
        )
    }

    /**
     * A null root value throws, so callers that need nullable output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: FeedADStrategyData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written on each call, including ones still equal to their defaults;
        // null strings and a null common_cfg are passed to their adapters as null.
        writer.beginObject()
        writer.name("extra")
        stringAdapter.toJson(writer, value.extra)
        writer.name("feedback")
        feedbackAdapter.toJson(writer, value.feedback)
        writer.name("icon")
        iconAdapter.toJson(writer, value.icon)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("list")
        slotsAdapter.toJson(writer, value.slots)
        writer.name("common_cfg")
        commonConfigAdapter.toJson(writer, value.commonConfig)
        writer.name("trace_id")
        stringAdapter.toJson(writer, value.remoteTraceId)
        writer.name("con_window_req_timeout")
        longAdapter.toJson(writer, value.windowReqTimeout)
        writer.name("stg_req_timeout")
        longAdapter.toJson(writer, value.reqTimeout)
        writer.name("cache_lv")
        intAdapter.toJson(writer, value.cacheLvCount)
        writer.name("req_with_high_price_adslot")
        intAdapter.toJson(writer, value.reqHighAdSlot)

        writer.name("use_timely_strategy")
        intAdapter.toJson(writer, value.useTimelyStrategy)
        writer.name("concurrency_mode")
        intAdapter.toJson(writer, value.concurrencyMode)
        writer.name("concurrency_run_cnt")
        intAdapter.toJson(writer, value.concurrencyCount)
        writer.name("concurrency_stop_mode")
        intAdapter.toJson(writer, value.concurrencyStopMode)
        writer.name("concurrency_stop_val")
        intAdapter.toJson(writer, value.concurrencyStopVal)
        writer.name("bidding_bid_top_n")
        intAdapter.toJson(writer, value.biddingTopNum)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 40 is exactly the length of "GeneratedJsonAdapter(FeedADStrategyData)": 21 + 18
        // + 1 characters.
        return StringBuilder(40).apply {
            append("GeneratedJsonAdapter(").append("FeedADStrategyData").append(')')
        }.toString()
    }
}
