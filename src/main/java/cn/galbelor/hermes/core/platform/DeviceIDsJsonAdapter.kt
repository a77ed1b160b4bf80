/*
 * Reads and writes DeviceIDs as a JSON object through Moshi. fromJson stores each known key in a
 * nullable local and skips unknown keys. It builds the object only after the whole JSON object has
 * been read, and it throws if any of the six keys is absent or null. toJson writes all six keys in
 * a fixed order, using the same two delegate adapters.
 */
package cn.galbelor.hermes.core.platform

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter for [DeviceIDs].
 */
class DeviceIDsJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceIDs>() {
    /**
     * selectName returns the index of a key in this list, and the when branches in fromJson depend
     * on that order, so reordering these names breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("oaid",
            "vaid",
            "aaid",
            "aid",
            "did_type",
            "did")

    /**
     * One String adapter serves all five string fields, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "oaid")

    private val didtAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "didt")

    override fun fromJson(reader: JsonReader): DeviceIDs {
        var oaid: String? = null
        var vaid: String? = null
        var aaid: String? = null
        var androidID: String? = null
        var didt: Int? = null
        var did: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, its last value wins, because each branch overwrites the
            // local.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails at once here, and the error names both the
                    // Kotlin property and the JSON key.
                    oaid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oaid",
                            "oaid",
                            reader)
                }
                1 -> {
                    vaid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vaid",
                            "vaid",
                            reader)
                }
                2 -> {
                    aaid = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("aaid",
                            "aaid",
                            reader)
                }
                3 -> {
                    androidID = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("androidID",
                                    "aid",
                                    reader)
                }
                4 -> {
                    didt = this.didtAdapter.fromJson(reader) ?: throw Util.unexpectedNull("didt",
                            "did_type",
                            reader)
                }
                5 -> {
                    did = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("did",
                            "did",
                            reader)
                }
                -1 -> {
                    // Names not in options give -1; the name and its whole value, including any
                    // nested structure, are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only here, after endObject. For {"oaid":"a"}, the error reports
        // vaid, the first missing key in constructor order.
        return DeviceIDs(oaid ?: throw Util.missingProperty("oaid", "oaid", reader),
                vaid ?: throw Util.missingProperty("vaid", "vaid", reader),
                aaid ?: throw Util.missingProperty("aaid", "aaid", reader),
                androidID ?: throw Util.missingProperty("androidID", "aid", reader),
                didt ?: throw Util.missingProperty("didt", "did_type",
                        reader),
                did ?: throw Util.missingProperty("did", "did", reader))
    }

    override fun toJson(writer: JsonWriter, value_: DeviceIDs?) {
        // This adapter rejects null; nullable values need the nullSafe wrapper that the message
        // names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("oaid")
        this.stringAdapter.toJson(writer, value_.oaid)
        writer.name("vaid")
        this.stringAdapter.toJson(writer, value_.vaid)
        writer.name("aaid")
        this.stringAdapter.toJson(writer, value_.aaid)
        writer.name("aid")
        this.stringAdapter.toJson(writer, value_.androidID)
        writer.name("did_type")
        this.didtAdapter.toJson(writer, value_.didt)
        writer.name("did")
        this.stringAdapter.toJson(writer, value_.did)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 31 is the exact length of GeneratedJsonAdapter(DeviceIDs).
        val sb = StringBuilder(31)
        sb.append("GeneratedJsonAdapter(").append("DeviceIDs").append(")")
        return sb.toString()
    }
}
