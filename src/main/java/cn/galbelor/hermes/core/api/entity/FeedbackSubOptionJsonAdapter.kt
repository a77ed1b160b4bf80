/*
 * Converts between JSON objects and FeedbackSubOption with Moshi. fromJson collects desc and id in
 * any order, skips unknown keys and builds the object only after the object ends; toJson writes
 * both keys back. Both properties are required and have no defaults, so no bitmask or reflection
 * path is needed.
 */
package cn.galbelor.hermes.core.api.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Binds json and [FeedbackSubOption]
 */
class FeedbackSubOptionJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackSubOption>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "desc",
        "id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "desc"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )

    override fun fromJson(reader: JsonReader): FeedbackSubOption {
        var desc: String? = null
        // Boxed so that null means the key was not seen, which the constructor call turns into a
        // missing-property error; a repeated key overwrites, so the last one wins.
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // JSON null for either key fails at once with unexpectedNull instead of waiting
                // for the missing-property check.
                0 -> desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "desc",
                    "desc",
                    reader
                )

                1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
            }
        }
        reader.endObject()
        return FeedbackSubOption(
            desc = desc ?: throw Util.missingProperty("desc", "desc", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    /**
     * A null root value throws; wrap with nullSafe() to write nullable values.
     */
    override fun toJson(writer: JsonWriter, value_: FeedbackSubOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String {
        // 39 is the exact length of "GeneratedJsonAdapter(FeedbackSubOption)": 21 + 17 + 1.
        return StringBuilder(39).apply {
            append("GeneratedJsonAdapter(").append("FeedbackSubOption").append(')')
        }.toString()
    }
}
