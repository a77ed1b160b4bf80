/*
 * Converts an image object between JSON and ADImageResponseData with Moshi, reading height, url
 * and width. fromJson collects the three values in any key order, skips unknown keys, and builds
 * the result only after the object ends. toJson writes the values back in the fixed order height,
 * url, width.
 */
package cn.galbelor.hermes.core.api.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ADImageResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ADImageResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("height", "url", "width")

    /**
     * Height and width share this one int adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
        "height")

    private val urlAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(ADImageResponseData)"

    override fun fromJson(reader: JsonReader): ADImageResponseData {
        var height: Int? = null

        var url: String? = null

        var width: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for height or width fails while it is being read, so no size
                // defaults to zero.
                0 -> height = this.intAdapter.fromJson(reader) ?: throw unexpectedNull("height",
                    "height", reader)

                // For url, a JSON null comes back as null from the String adapter, and
                // unexpectedNull is thrown.
                1 -> url = this.urlAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url",
                    reader)

                2 -> width = this.intAdapter.fromJson(reader) ?: throw unexpectedNull("width",
                    "width", reader)
            }
        }
        reader.endObject()
        // Missing keys are checked in the order height, url, width, so {"url":"u","width":5} fails
        // on height.
        return ADImageResponseData(
            height = height ?: throw missingProperty("height", "height", reader),
            url = url ?: throw missingProperty("url", "url", reader),
            width = width ?: throw missingProperty("width", "width", reader))
    }

    /**
     * A null value is rejected before anything is written, so no half-open object is left in the
     * writer.
     */
    override fun toJson(writer: JsonWriter, value: ADImageResponseData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("height")
        this.intAdapter.toJson(writer, value.height)
        writer.name("url")
        this.urlAdapter.toJson(writer, value.url)
        writer.name("width")
        this.intAdapter.toJson(writer, value.width)
        writer.endObject()
    }
}
