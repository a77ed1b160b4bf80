/*
 * Converts ADFeedCommonCfgResponseData to and from a JSON object with the single key style_id.
 * Because styleId has a default, fromJson records in a bit mask which keys appeared. It then calls
 * either the plain constructor or a reflective one that fills in defaults for the missing keys.
 * That reflective constructor is looked up on first need and kept in constructorRef.
 */
package cn.galbelor.hermes.core.api.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ADFeedCommonCfgResponseDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ADFeedCommonCfgResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("style_id")

  private val styleIdAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "styleId")

  @Volatile
  private var constructorRef: Constructor<ADFeedCommonCfgResponseData>? = null

  override fun fromJson(reader: JsonReader): ADFeedCommonCfgResponseData {
    var styleId: String? = null
    // All bits start set; bit 0 is cleared once style_id is read, even when its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          styleId = styleIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With style_id present, mask0 is 0xfffffffe and the direct call runs; with it absent, mask0
    // stays -1 and the reflective path runs.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with default values were present
      ADFeedCommonCfgResponseData(
          styleId = styleId
      )
    } else {
      // Reflection constructor
      val localConstructor: Constructor<ADFeedCommonCfgResponseData> = this.constructorRef ?:
          ADFeedCommonCfgResponseData::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The set bit 0 in mask0 tells the constructor to use the default for styleId; the trailing
      // null fills the marker parameter.
      localConstructor.newInstance(
          styleId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ADFeedCommonCfgResponseData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("style_id")
    styleIdAdapter.toJson(writer, value.styleId)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ADFeedCommonCfgResponseData").append(')') }
}
