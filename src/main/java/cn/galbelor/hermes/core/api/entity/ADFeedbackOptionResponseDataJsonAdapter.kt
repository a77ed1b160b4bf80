/*
 * Converts one feedback option between a JSON object and ADFeedbackOptionResponseData using Moshi.
 * The constructor fetches the child adapters once from the Moshi instance. fromJson matches each
 * key against a fixed name table, fills local variables, and builds the object only after the
 * whole JSON object has been read. toJson writes every property back under the same keys. Five
 * keys are required, and five may be absent or null.
 */
package cn.galbelor.hermes.core.api.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ADFeedbackOptionResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ADFeedbackOptionResponseData>() {
    /**
     * The when in fromJson uses positions in this table, so reordering names without reordering
     * its branches sends values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("desc", "id", "is_selected",
        "name", "view_mode", "url", "icon", "icon_night", "option_type", "sub_options")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "desc")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    /**
     * This is the same String type as stringAdapter; the fields read through it are simply not
     * checked for null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "url")

    /**
     * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, which turns a JSON null
     * into null instead of failing the way the int adapter does.
     */
    private val optionTypeAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "optionType")

    private val feedbackSubOptionsAdapter: JsonAdapter<List<FeedbackSubOption>?> =
        moshi.adapter<List<FeedbackSubOption>?>(Types.newParameterizedType(List::class.java,
            FeedbackSubOption::class.java), emptySet(), "feedbackSubOptions")

    override fun toString(): String = "GeneratedJsonAdapter(ADFeedbackOptionResponseData)"

    override fun fromJson(reader: JsonReader): ADFeedbackOptionResponseData {
        var desc: String? = null

        var id: Int? = null

        var isSelected: Int? = null

        var name: String? = null

        var level: Int? = null

        var url: String? = null

        var icon: String? = null

        var iconNight: String? = null

        var optionType: Int? = null

        var feedbackSubOptions: List<FeedbackSubOption>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the table index of the current key, or -1 for any key not listed;
            // an unknown key is skipped along with its value, so extra fields are ignored.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required key fails here at once with unexpectedNull; a
                // repeated key just overwrites the earlier value.
                0 -> desc = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("desc",
                    "desc", reader)

                1 -> id = this.intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
                    reader)

                2 -> isSelected = this.intAdapter.fromJson(reader) ?: throw unexpectedNull("isSelected",
                    "is_selected", reader)

                3 -> name = this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("name",
                    "name", reader)

                // The JSON key view_mode fills the level property, both here and in toJson.
                4 -> level = this.intAdapter.fromJson(reader) ?: throw unexpectedNull("level",
                    "view_mode", reader)

                // Optional keys stay null when they are absent or null in the JSON.
                5 -> url = this.nullableStringAdapter.fromJson(reader)
                6 -> icon = this.nullableStringAdapter.fromJson(reader)
                7 -> iconNight = this.nullableStringAdapter.fromJson(reader)
                8 -> optionType = this.optionTypeAdapter.fromJson(reader)
                9 -> feedbackSubOptions = this.feedbackSubOptionsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // missingProperty reports a required key that never appeared only at this point, after
        // endObject. For example,
        // {"desc":"a","id":3,"is_selected":0,"name":"b","view_mode":2,"x":1} gives level 2,
        // ignores x, and leaves url through feedbackSubOptions null.
        return ADFeedbackOptionResponseData(
            desc = desc ?: throw missingProperty("desc", "desc", reader),
            id = id ?: throw missingProperty("id", "id", reader),
            isSelected = isSelected ?: throw missingProperty("isSelected", "is_selected",
                reader),
            name = name ?: throw missingProperty("name", "name", reader),
            level = level ?: throw missingProperty("level", "view_mode", reader), url = url,
            icon = icon, iconNight = iconNight, optionType = optionType, feedbackSubOptions =
            feedbackSubOptions)
    }

    /**
     * Writes all ten keys in a fixed order, including the optional ones. A null optional value
     * goes through the writer's nullValue, so whether it appears depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ADFeedbackOptionResponseData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desc")
        this.stringAdapter.toJson(writer, value.desc)
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("is_selected")
        this.intAdapter.toJson(writer, value.isSelected)
        writer.name("name")
        this.stringAdapter.toJson(writer, value.name)
        writer.name("view_mode")
        this.intAdapter.toJson(writer, value.level)
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value.url)
        writer.name("icon")
        this.nullableStringAdapter.toJson(writer, value.icon)
        writer.name("icon_night")
        this.nullableStringAdapter.toJson(writer, value.iconNight)
        writer.name("option_type")
        this.optionTypeAdapter.toJson(writer, value.optionType)
        writer.name("sub_options")
        this.feedbackSubOptionsAdapter.toJson(writer, value.feedbackSubOptions)
        writer.endObject()
    }
}
