/*
 * Converts between JSON objects and ADRewardCommonCfgResponseData for Moshi. Reading walks the
 * object's names once, matches each name by index against a fixed options table, and keeps values
 * in local variables. It skips any unknown key and builds the object only after endObject. Writing
 * emits both keys in a fixed order through adapters taken from the Moshi instance at construction.
 */
package cn.galbelor.hermes.core.api.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ADRewardCommonCfgResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ADRewardCommonCfgResponseData>() {
    /**
     * The order here sets the when branches below: index 0 is callback and index 1 is timeout.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("callback", "timeout")

    private val callbackAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "callback")

    private val timeoutAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
        "timeout")

    override fun fromJson(reader: JsonReader): ADRewardCommonCfgResponseData {
        var callback: String? = null
        // This is boxed and starts as null so a missing key can be told apart from a real zero.
        var timeout: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    callback = callbackAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit JSON null for timeout fails here, while an absent key fails
                    // later when the object is built.
                    timeout = timeoutAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeout",
                        "timeout", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ADRewardCommonCfgResponseData(
            callback = callback,
            timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ADRewardCommonCfgResponseData?) {
        // A null value throws here instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("callback")
        callbackAdapter.toJson(writer, value.callback)

        writer.name("timeout")
        timeoutAdapter.toJson(writer, value.timeout)

        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ADRewardCommonCfgResponseData").append(')') }
}
