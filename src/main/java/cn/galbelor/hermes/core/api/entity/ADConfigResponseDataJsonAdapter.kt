/*
 * Reads and writes ADConfigResponseData as a JSON object with the keys common and strategies,
 * handing each value to an adapter taken from the Moshi instance at construction. fromJson walks
 * the object once and matches names to positions in options. It builds the data class only after
 * endObject, and fails if either key was absent or explicitly null. toJson always writes both
 * keys, in a fixed order.
 */
package cn.galbelor.hermes.core.api.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ADConfigResponseDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ADConfigResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("common", "strategies")

  private val commonAdapter: JsonAdapter<ADCommonConfigResponseData> =
      moshi.adapter<ADCommonConfigResponseData>(ADCommonConfigResponseData::class.java, emptySet(),
      "common")

  private val strategiesAdapter: JsonAdapter<ADStrategiesData> =
      moshi.adapter<ADStrategiesData>(ADStrategiesData::class.java, emptySet(), "strategies")

  override fun fromJson(reader: JsonReader): ADConfigResponseData {
    var common: ADCommonConfigResponseData? = null
    var strategies: ADStrategiesData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Indexes 0 and 1 follow the order in options; a JSON null throws here at once rather than
        // at the missing-key check.
        0 -> common = commonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("common", "common", reader)
        1 -> strategies = strategiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("strategies", "strategies", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A reply that lacks either key fails here with a missing-property error naming that key.
    return ADConfigResponseData(
        common = common ?: throw Util.missingProperty("common", "common", reader),
        strategies = strategies ?: throw Util.missingProperty("strategies", "strategies", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ADConfigResponseData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("common")
    commonAdapter.toJson(writer, value.common)
    writer.name("strategies")
    strategiesAdapter.toJson(writer, value.strategies)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ADConfigResponseData").append(')') }
}
