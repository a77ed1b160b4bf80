/*
 * Converts ADFeedbackDislikeResponseData to and from a JSON object with one required key, status.
 * fromJson skips unknown keys, keeps status in a nullable local and builds the object once the
 * JSON object closes. toJson always writes the key.
 */
package cn.galbelor.hermes.core.api.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ADFeedbackDislikeResponseDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ADFeedbackDislikeResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val statusAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): ADFeedbackDislikeResponseData {
    // This is nullable so that a missing key can be told apart from a real value such as 0.
    var status: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status =
            statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A reply such as {} ends here with a missing-property error for status.
    return ADFeedbackDislikeResponseData(
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ADFeedbackDislikeResponseData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ADFeedbackDislikeResponseData").append(')') }
}
