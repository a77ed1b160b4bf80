/*
 * Reads and writes InterstitialADStrategyData with Moshi, mapping each JSON key to the matching
 * constructor argument. fromJson walks the object once, keeping each known key's value in a local
 * and recording in a bit mask which defaulted parameters were actually seen. It then calls the
 * constructor directly, or, when some defaulted value was absent, calls the reflective defaults
 * constructor with that mask. The per-type adapters are looked up once from the Moshi instance at
 * construction and shared by both directions, and toJson writes every property back under the same
 * keys.
 */
package cn.galbelor.hermes.core.api.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InterstitialADStrategyDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InterstitialADStrategyData>() {
  /**
   * Key order here fixes the index selectName returns, so the when branches in fromJson must stay
   * aligned with it: extra is 0, list is 5 and cache_lv is 11.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("extra", "feedback", "icon",
      "name", "label", "list", "common_cfg", "trace_id", "interval_from_splash",
      "con_window_req_timeout", "stg_req_timeout", "cache_lv")

  /**
   * One nullable String adapter is shared by extra, name, label and trace_id.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "extra")

  private val feedbackAdapter: JsonAdapter<ADFeedbackResponseData> =
      moshi.adapter(ADFeedbackResponseData::class.java, emptySet(), "feedback")

  private val imageAdapter: JsonAdapter<ADImageResponseData> =
      moshi.adapter(ADImageResponseData::class.java, emptySet(), "icon")

  private val slotsAdapter: JsonAdapter<List<ADSlotResponseData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ADSlotResponseData::class.java),
      emptySet(), "slots")

  private val commonConfigAdapter: JsonAdapter<ADFeedCommonCfgResponseData?> =
      moshi.adapter(ADFeedCommonCfgResponseData::class.java, emptySet(), "commonConfig")

  /**
   * Shared by all three Long properties; a JSON null for any of them is rejected in fromJson
   * rather than turned into 0.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "intervalSplash")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "cacheLvCount")

  /**
   * Holds the defaults constructor after its first lookup; concurrent first calls may each do the
   * lookup, and the last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<InterstitialADStrategyData>? = null

  override fun fromJson(reader: JsonReader): InterstitialADStrategyData {
    // Starts with every bit set. Bit i stands for constructor parameter i and is cleared when that
    // defaulted parameter is read, so a bit still set later tells the defaults constructor to use
    // the declared default.
    var _mask0 = -1
    var extra: String? = null
    var feedback: ADFeedbackResponseData? = null
    var icon: ADImageResponseData? = null
    var name: String? = null
    var label: String? = null
    var slots: List<ADSlotResponseData>? = null
    var commonConfig: ADFeedCommonCfgResponseData? = null
    var remoteTraceId: String? = null
    var intervalSplash: Long = 0L
    var windowReqTimeout: Long = 0L
    var reqTimeout: Long = 0L
    var cacheLvCount: Int = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          extra = nullableStringAdapter.fromJson(reader)
          // Clears bit 0 (extra). Parameters without defaults (feedback, icon, list, common_cfg)
          // never touch the mask.
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        // An explicit JSON null for a non-null property fails here with unexpectedNull, while an
        // absent key is caught after the loop by missingProperty.
        1 -> feedback = feedbackAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedback",
            "feedback", reader)
        2 -> icon = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
            reader)
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          label = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffffef.toInt()
        }
        5 -> slots = slotsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slots", "list",
            reader)
        // common_cfg is nullable with no default, so a null value and an absent key both leave it
        // null, and no mask bit is involved.
        6 -> commonConfig = commonConfigAdapter.fromJson(reader)
        7 -> {
          remoteTraceId = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          intervalSplash = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "intervalSplash", "interval_from_splash", reader)
          _mask0 = _mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          windowReqTimeout = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "windowReqTimeout", "con_window_req_timeout", reader)
          _mask0 = _mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          reqTimeout = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reqTimeout",
              "stg_req_timeout", reader)
          _mask0 = _mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          cacheLvCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cacheLvCount",
              "cache_lv", reader)
          _mask0 = _mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed whole, including nested values, so the reader stays
          // positioned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff066 is all ones with bits 0, 3, 4, 7, 8, 9, 10 and 11 cleared, meaning every
    // defaulted key was present. Example: if name is missing, bit 3 stays set, the mask is
    // 0xfffff06e, and the reflective branch runs so that name gets its default.
    return if (_mask0 == 0xfffff066.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      InterstitialADStrategyData(
          extra = extra,
          feedback = feedback ?: throw Util.missingProperty("feedback", "feedback", reader),
          icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
          name = name,
          label = label,
          slots = slots ?: throw Util.missingProperty("slots", "list", reader),
          commonConfig = commonConfig,
          remoteTraceId = remoteTraceId,
          intervalSplash = intervalSplash,
          windowReqTimeout = windowReqTimeout,
          reqTimeout = reqTimeout,
          cacheLvCount = cacheLvCount
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: InterstitialADStrategyData::class.java.getDeclaredConstructor(String::class.java,
          ADFeedbackResponseData::class.java, ADImageResponseData::class.java, String::class.java,
          String::class.java, List::class.java, ADFeedCommonCfgResponseData::class.java,
          String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared order, then the mask as an extra Int and null for the marker
      // parameter. Required values are still checked for absence before the call.
      localConstructor.newInstance(
          extra,
          feedback ?: throw Util.missingProperty("feedback", "feedback", reader),
          icon ?: throw Util.missingProperty("icon", "icon", reader),
          name,
          label,
          slots ?: throw Util.missingProperty("slots", "list", reader),
          commonConfig,
          remoteTraceId,
          intervalSplash,
          windowReqTimeout,
          reqTimeout,
          cacheLvCount,
          _mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of being written as JSON null; wrapping the adapter with nullSafe
   * handles that case.
   */
  override fun toJson(writer: JsonWriter, value_: InterstitialADStrategyData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each property is written under the key fromJson reads it from, and null values are passed
    // through the nullable adapters.
    writer.beginObject()
    writer.name("extra")
    nullableStringAdapter.toJson(writer, value_.extra)
    writer.name("feedback")
    feedbackAdapter.toJson(writer, value_.feedback)
    writer.name("icon")
    imageAdapter.toJson(writer, value_.icon)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("list")
    slotsAdapter.toJson(writer, value_.slots)
    writer.name("common_cfg")
    commonConfigAdapter.toJson(writer, value_.commonConfig)
    writer.name("trace_id")
    nullableStringAdapter.toJson(writer, value_.remoteTraceId)
    writer.name("interval_from_splash")
    longAdapter.toJson(writer, value_.intervalSplash)
    writer.name("con_window_req_timeout")
    longAdapter.toJson(writer, value_.windowReqTimeout)
    writer.name("stg_req_timeout")
    longAdapter.toJson(writer, value_.reqTimeout)
    writer.name("cache_lv")
    intAdapter.toJson(writer, value_.cacheLvCount)
    writer.endObject()
  }

  /**
   * The 48 only sets the builder's initial capacity.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("InterstitialADStrategyData").append(')')
    }
}
