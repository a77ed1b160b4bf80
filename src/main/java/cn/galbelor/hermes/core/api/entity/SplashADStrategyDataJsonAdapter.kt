/*
 * Converts SplashADStrategyData to and from a JSON object with snake_case keys, using Moshi.
 * Reading matches each key against a fixed name table and hands each value to a child adapter for
 * its type. It also records in a bitmask which defaulted properties appeared. The object is then
 * built either directly or through Kotlin's defaults constructor, which is found by reflection and
 * cached. Writing emits all eleven keys in a fixed order.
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
 * Builds one child adapter per distinct property type from the given Moshi, once, and reuses them
 * for every read and write.
 */
class SplashADStrategyDataJsonAdapter(moshi: Moshi) : JsonAdapter<SplashADStrategyData>() {

    /**
     * Key order is the contract with fromJson: selectName returns a key's index in this list, so
     * common_cfg is 0 and concurrency_stop_val is 10, matching the when branches. Reordering keys
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("common_cfg", "list",
    "trace_id", "con_window_req_timeout", "stg_req_timeout", "cache_lv",
    "ad_free_end_time", "concurrency_mode", "concurrency_run_cnt", "concurrency_stop_mode",
    "concurrency_stop_val")

    
    private val commonConfigAdapter: JsonAdapter<ADSplashCommonCfgResponseData> =
        moshi.adapter<ADSplashCommonCfgResponseData>(ADSplashCommonCfgResponseData::class.java,
            emptySet(), "commonConfig")

    
    /**
     * Uses a parameterized List<ADSlotResponseData> type so that Moshi hands element decoding to
     * the slot adapter.
     */
    private val slotsAdapter: JsonAdapter<List<ADSlotResponseData>> =
        moshi.adapter<List<ADSlotResponseData>>(Types.newParameterizedType(List::class.java,
            ADSlotResponseData::class.java), emptySet(), "slots")

    
    private val remoteTraceIdAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "remoteTraceId")

    
    /**
     * This single Long adapter serves all three Long properties, and the Int adapter below serves
     * all five Int properties.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "windowReqTimeout")

    
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "cacheLvCount")

    @Volatile
    private var constructorRef: Constructor<SplashADStrategyData>? = null

    override fun fromJson(reader: JsonReader): SplashADStrategyData {
        var commonConfig: ADSplashCommonCfgResponseData? = null
        var slots: List<ADSlotResponseData>? = null
        var remoteTraceId: String? = null
        // Zero is only a placeholder; when a key is absent its mask bit stays set and the
        // constructor uses the property's declared default instead.
        var windowReqTimeout: Long = 0
        var reqTimeout: Long = 0
        var cacheLvCount: Int = 0
        var splashFreeEndTime: Long = 0
        var concurrencyMode: Int = 0
        var concurrencyCount: Int = 0
        var concurrencyStopMode: Int = 0
        var concurrencyStopVal: Int = 0
        // Starts with every bit set; branch N clears bit N for N from 2 to 10, e.g. trace_id
        // clears bit 2 (0xfffffffb) and concurrency_stop_val clears bit 10 (0xfffffbff). Bits 0
        // and 1 are never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null or an absent common_cfg both leave commonConfig null and leave
                    // mask0 unchanged.
                    commonConfig = commonConfigAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit null here fails at once, while an absent list is caught after
                    // the loop by missingProperty.
                    slots = slotsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slots", "list", reader)
                }
                2 -> {
                    // A null trace_id is accepted and still clears bit 2, so an explicit null
                    // overrides the default rather than falling back to it.
                    remoteTraceId = remoteTraceIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // A null value for any primitive key throws, naming both the Kotlin property
                    // and the JSON key.
                    windowReqTimeout = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("windowReqTimeout", "con_window_req_timeout", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    reqTimeout = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reqTimeout", "stg_req_timeout", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    cacheLvCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cacheLvCount", "cache_lv", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    splashFreeEndTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("splashFreeEndTime", "ad_free_end_time", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    concurrencyMode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("concurrencyMode", "concurrency_mode", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    concurrencyCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("concurrencyCount", "concurrency_run_cnt", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    concurrencyStopMode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("concurrencyStopMode", "concurrency_stop_mode", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    concurrencyStopVal = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("concurrencyStopVal", "concurrency_stop_val", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffff803 is the starting mask with bits 2 through 10 cleared, meaning all nine
        // defaulted keys were seen. A duplicate key clears the same bit again, and the last value
        // read wins.
        if (mask0 == 0xfffff803.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SplashADStrategyData(
                    commonConfig,
                    slots ?: throw Util.missingProperty("slots", "list", reader),
                    remoteTraceId,
                    windowReqTimeout,
                    reqTimeout,
                    cacheLvCount,
                    splashFreeEndTime,
                    concurrencyMode,
                    concurrencyCount,
                    concurrencyStopMode,
                    concurrencyStopVal)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = constructorRef ?:
                SplashADStrategyData::class.java.getDeclaredConstructor(ADSplashCommonCfgResponseData::class.java, List::class.java, String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Stored so that later reads with missing keys skip the reflective lookup.
                    constructorRef = it
                }
            // Arguments follow the reflected signature: the eleven values, then mask0 so that each
            // still-set bit selects that parameter's default, then null for the marker. If only
            // trace_id was missing, bit 2 stays set (0xfffff807) and remoteTraceId takes its
            // default.
            return localConstructor.newInstance(
                commonConfig,
                slots ?: throw Util.missingProperty("slots", "list", reader),
                remoteTraceId,
                windowReqTimeout,
                reqTimeout,
                cacheLvCount,
                splashFreeEndTime,
                concurrencyMode,
                concurrencyCount,
                concurrencyStopMode,
                concurrencyStopVal,
                mask0,
                null)
        }
    }

    /**
     * Writes every property on each call, including defaulted ones, so reading this output back
     * with fromJson takes the direct-constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: SplashADStrategyData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("common_cfg")
        commonConfigAdapter.toJson(writer, value_.commonConfig)
        writer.name("list")
        slotsAdapter.toJson(writer, value_.slots)
        writer.name("trace_id")
        remoteTraceIdAdapter.toJson(writer, value_.remoteTraceId)
        writer.name("con_window_req_timeout")
        longAdapter.toJson(writer, value_.windowReqTimeout)
        writer.name("stg_req_timeout")
        longAdapter.toJson(writer, value_.reqTimeout)
        writer.name("cache_lv")
        intAdapter.toJson(writer, value_.cacheLvCount)
        writer.name("ad_free_end_time")
        longAdapter.toJson(writer, value_.splashFreeEndTime)
        writer.name("concurrency_mode")
        intAdapter.toJson(writer, value_.concurrencyMode)
        writer.name("concurrency_run_cnt")
        intAdapter.toJson(writer, value_.concurrencyCount)
        writer.name("concurrency_stop_mode")
        intAdapter.toJson(writer, value_.concurrencyStopMode)
        writer.name("concurrency_stop_val")
        intAdapter.toJson(writer, value_.concurrencyStopVal)
        writer.endObject()
    }

    /**
     * The capacity of 42 is exactly the length of the result: 21 + 20 + 1 characters.
     */
    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("SplashADStrategyData").append(')')
        }
    }
}
