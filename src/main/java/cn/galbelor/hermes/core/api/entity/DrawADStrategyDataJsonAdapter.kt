/*
 * Converts DrawADStrategyData to and from a JSON object keyed by snake_case names such as "list",
 * "trace_id" and "cache_lv". fromJson reads the keys in any order into local variables and keeps a
 * bit mask of which constructor parameters with defaults were seen. It then either calls the
 * primary constructor directly or, when some keys were absent, calls a constructor found by
 * reflection that takes the mask so Kotlin fills in the defaults. toJson writes all sixteen keys
 * in a fixed order. The per-type adapters are built once from the given Moshi and reused on every
 * call.
 */
package cn.galbelor.hermes.core.api.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
public class DrawADStrategyDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<DrawADStrategyData>() {
  /**
   * Order matters here: selectName returns the index into this list, and the when branches and
   * mask bits in fromJson follow the same order, which also matches the constructor's parameter
   * order. So key "cache_lv" is index 7 and clears bit 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("extra", "feedback", "list",
      "is_new_display", "trace_id", "con_window_req_timeout", "stg_req_timeout", "cache_lv",
      "req_with_high_price_adslot", "bidding_con_req_update_mode", "is_strategy_preload",
      "use_timely_strategy", "concurrency_mode", "concurrency_run_cnt", "concurrency_stop_mode",
      "concurrency_stop_val")

  /**
   * One nullable String adapter serves both "extra" and "trace_id".
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "extra")

  private val feedbackAdapter: JsonAdapter<ADFeedbackResponseData?> =
      moshi.adapter<ADFeedbackResponseData?>(ADFeedbackResponseData::class.java, emptySet(),
      "feedback")

  /**
   * The Kotlin property is slots, but its JSON key is "list"; the adapter reads
   * List<ADSlotResponseData>.
   */
  private val slotsAdapter: JsonAdapter<List<ADSlotResponseData>> =
      moshi.adapter<List<ADSlotResponseData>>(Types.newParameterizedType(
      List::class.java, ADSlotResponseData::class.java), emptySet(), "slots")

  private val isNewDisplayAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_new_display")

  /**
   * This adapter and intAdapter use primitive types, so a JSON null for any long or int field
   * returns null, and fromJson turns that into an unexpectedNull error rather than keeping the
   * default.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "windowReqTimeout")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "cacheLvCount")

  /**
   * Volatile so that a constructor found on one thread is seen by others; if two threads race,
   * both look it up and either result is kept.
   */
  @Volatile
  private var constructorRef: Constructor<DrawADStrategyData>? = null

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DrawADStrategyData").append(')') }

  /**
   * A missing "list" key fails with missingProperty, and a null "list" fails with unexpectedNull.
   */
  public override fun fromJson(reader: JsonReader): DrawADStrategyData {
    // All 32 bits start set, and reading a parameter that has a default clears the bit at its
    // constructor position. Bits 1 to 3 (feedback, list, is_new_display) are never cleared,
    // because those values are always passed as read.
    var mask0 = -1
    var extra: String? = null
    var feedback: ADFeedbackResponseData? = null
    var slots: List<ADSlotResponseData>? = null
    var isNewDisplay: Boolean? = null
    var remoteTraceId: String? = null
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
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for "extra" still clears the bit, so the null replaces any
        // default.
        0 -> {
          extra = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // feedback and is_new_display have no mask bit, so an absent key and a JSON null both give
        // null.
        1 -> feedback = feedbackAdapter.fromJson(reader)
        2 -> {
          slots = slotsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slots", "list",
              reader)
        }
        3 -> isNewDisplay = isNewDisplayAdapter.fromJson(reader)
        4 -> {
          remoteTraceId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          windowReqTimeout = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "windowReqTimeout", "con_window_req_timeout", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          reqTimeout = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reqTimeout",
              "stg_req_timeout", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          cacheLvCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cacheLvCount",
              "cache_lv", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          reqHighAdSlot = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reqHighAdSlot",
              "req_with_high_price_adslot", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          biddingSyncMode = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("biddingSyncMode", "bidding_con_req_update_mode", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          isPreloadStrategy = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isPreloadStrategy", "is_strategy_preload", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          useTimelyStrategy = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("useTimelyStrategy", "use_timely_strategy", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          concurrencyMode = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("concurrencyMode", "concurrency_mode", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          concurrencyCount = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("concurrencyCount", "concurrency_run_cnt", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          concurrencyStopMode = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("concurrencyStopMode", "concurrency_stop_mode", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          concurrencyStopVal = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("concurrencyStopVal", "concurrency_stop_val", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue together consume the unmatched key and its whole value, nested
          // objects included, so the next hasNext starts at a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff000e is the mask when every defaultable key was read: bits 0 and 4 to 15 are clear,
    // while bits 1 to 3 and the upper 16 stay set. For example, if only "cache_lv" is absent, bit
    // 7 stays set and mask0 is 0xffff008e. The test then fails, and the reflective path lets
    // cacheLvCount take its declared default instead of the local 0.
    if (mask0 == 0xffff000e.toInt()) {
      // All parameters with default values are present, constructor invocation is not needed
      return DrawADStrategyData(
          extra = extra,
          feedback = feedback,
          slots = slots ?: throw Util.missingProperty("slots", "list", reader),
          is_new_display = isNewDisplay,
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
          concurrencyStopVal = concurrencyStopVal
      )
    }
    // This path runs when at least one defaultable key was absent.
    @Suppress("DEPRECATION")
    var localConstructor: Constructor<DrawADStrategyData>? = constructorRef
    if (localConstructor == null) {
      // The parameter types mirror the properties in order, followed by the int mask and
      // DefaultConstructorMarker, which Kotlin appends to a constructor that has default
      // arguments.
      localConstructor = DrawADStrategyData::class.java.getDeclaredConstructor(String::class.java,
          ADFeedbackResponseData::class.java, List::class.java, Boolean::class.javaObjectType,
          String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      // Caching the constructor means the reflective lookup runs at most once per adapter, apart
      // from racing threads.
      this.constructorRef = localConstructor
    }
    // Call the constructor with missing parameter handling
    return localConstructor.newInstance(
        extra,
        feedback,
        slots ?: throw Util.missingProperty("slots", "list", reader),
        isNewDisplay,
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
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Every key is written on each call in the same order as options, whether or not it holds a
   * default value. Nullable values are handed to their adapters as they are.
   */
  public override fun toJson(writer: JsonWriter, value_: DrawADStrategyData?): Unit {
    // Only non-null objects are written, so callers that need to write null must wrap the adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("extra")
    stringAdapter.toJson(writer, value_.extra)
    writer.name("feedback")
    feedbackAdapter.toJson(writer, value_.feedback)
    writer.name("list")
    slotsAdapter.toJson(writer, value_.slots)
    writer.name("is_new_display")
    isNewDisplayAdapter.toJson(writer, value_.is_new_display)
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
    writer.endObject()
  }
}
