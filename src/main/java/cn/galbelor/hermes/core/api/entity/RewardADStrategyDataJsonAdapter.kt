/*
 * Converts RewardADStrategyData to and from JSON objects with Moshi, mapping snake_case keys onto
 * its properties. fromJson reads keys in any order into locals and records in a bit mask which
 * defaulted fields appeared. It then calls the primary constructor directly, or the defaults
 * constructor so that absent fields take their declared defaults. toJson writes all seven keys in
 * a fixed order, using the same delegate adapters, which are built once from the given Moshi.
 */
package cn.galbelor.hermes.core.api.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RewardADStrategyDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RewardADStrategyData>() {
  /**
   * Order matters: selectName returns the index into this list, and the when branches in fromJson
   * switch on that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("common_cfg",
      "list", "trace_id", "concurrency_mode", "concurrency_run_cnt", "concurrency_stop_mode",
      "concurrency_stop_val")

  private val commonConfigAdapter: JsonAdapter<ADRewardCommonCfgResponseData?> =
      moshi.adapter(ADRewardCommonCfgResponseData::class.java, emptySet(), "commonConfig")

  private val slotsAdapter: JsonAdapter<List<ADSlotResponseData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ADSlotResponseData::class.java),
      emptySet(), "slots")

  private val remoteTraceIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "remoteTraceId")

  /**
   * One Int adapter serves all four concurrency fields, for both reading and writing.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "concurrencyMode")

  /**
   * Looked up on the first fromJson that needs defaults and reused afterwards; volatile so other
   * threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<RewardADStrategyData>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RewardADStrategyData").append(')')
    }

  override fun fromJson(reader: JsonReader): RewardADStrategyData {
    var commonConfig: ADRewardCommonCfgResponseData? = null
    var slots: List<ADSlotResponseData>? = null
    var remoteTraceId: String? = null
    var concurrencyMode: Int? = 0
    var concurrencyCount: Int? = 0
    var concurrencyStopMode: Int? = 0
    var concurrencyStopVal: Int? = 0
    // Bit n stands for constructor parameter n, and a set bit means use its default. Starting from
    // -1 sets every bit, and each defaulted key read clears its own bit, from trace_id at bit 2 to
    // concurrency_stop_val at bit 6.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> commonConfig = commonConfigAdapter.fromJson(reader)
        // An explicit JSON null for list is rejected, while a null common_cfg or trace_id is kept.
        1 -> slots = slotsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slots", "list",
            reader)
        2 -> {
          remoteTraceId = remoteTraceIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          concurrencyMode = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("concurrencyMode", "concurrency_mode", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          concurrencyCount = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("concurrencyCount", "concurrency_run_cnt", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          concurrencyStopMode = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("concurrencyStopMode", "concurrency_stop_mode", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          concurrencyStopVal = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("concurrencyStopVal", "concurrency_stop_val", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff83 is -1 with bits 2 to 6 cleared, so it matches only when all five defaulted keys
    // were read. If only trace_id and concurrency_mode came, mask0 is 0xfffffff3, the reflective
    // branch runs, and parameters 4 to 6 take their defaults.
    if (mask0 == 0xffffff83.toInt()) {
      // All parameters with defaults are present.
      return RewardADStrategyData(
        commonConfig = commonConfig,
        slots = slots ?: throw Util.missingProperty("slots", "list", reader),
        remoteTraceId = remoteTraceId,
        concurrencyMode = concurrencyMode!!,
        concurrencyCount = concurrencyCount!!,
        concurrencyStopMode = concurrencyStopMode!!,
        concurrencyStopVal = concurrencyStopVal!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("RedundantNullableReturnType")
      val localConstructor: Constructor<RewardADStrategyData> =
          this.constructorRef ?:
          RewardADStrategyData::class.java.getDeclaredConstructor(ADRewardCommonCfgResponseData::class.java,
          List::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The defaults constructor takes the seven properties, then the mask as an int, then a
        // marker slot that is passed as null.
        this.constructorRef = it
      }
      // Defaulted locals still hold 0, but the constructor ignores arguments whose mask bit is
      // set; a missing list key throws here as in the direct branch.
      return localConstructor.newInstance(commonConfig,
          slots ?: throw Util.missingProperty("slots", "list", reader),
          remoteTraceId,
          concurrencyMode,
          concurrencyCount,
          concurrencyStopMode,
          concurrencyStopVal,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: RewardADStrategyData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, even when its value equals the declared default.
    writer.beginObject()
    writer.name("common_cfg")
    commonConfigAdapter.toJson(writer, value_.commonConfig)
    writer.name("list")
    slotsAdapter.toJson(writer, value_.slots)
    writer.name("trace_id")
    remoteTraceIdAdapter.toJson(writer, value_.remoteTraceId)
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
