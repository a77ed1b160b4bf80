/*
 * Reads and writes AppListStrategyResponseData for Moshi, where delay_time is the single key and
 * is required. Unknown keys are skipped, and a missing key or a null value throws instead of
 * falling back to a default.
 */
package cn.galbelor.hermes.core.api.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppListStrategyResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<AppListStrategyResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("delay_time")

    private val delayTimeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "delayTime")

    override fun fromJson(reader: JsonReader): AppListStrategyResponseData {
        var delayTime: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for delay_time throws here, at the point the value is
                // read.
                0 -> delayTime = delayTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("delayTime", "delay_time", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If delay_time never appeared, construction fails with missingProperty, since the class
        // has no default for it.
        return AppListStrategyResponseData(
            delayTime = delayTime ?: throw Util.missingProperty("delayTime", "delay_time", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AppListStrategyResponseData?) {
        if (value == null) {
            // Writing a null object throws; use nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("delay_time")
        delayTimeAdapter.toJson(writer, value.delayTime)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AppListStrategyResponseData)"
    }
}
