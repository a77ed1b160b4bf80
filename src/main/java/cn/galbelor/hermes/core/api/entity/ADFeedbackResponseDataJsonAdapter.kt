/*
 * Converts the feedback response object between JSON and ADFeedbackResponseData with Moshi,
 * reading the title and the list of options. The list adapter is built from a parameterized List
 * type, so each element is decoded by whatever adapter Moshi returns for
 * ADFeedbackOptionResponseData. Both keys are required, and unknown keys are ignored.
 */
package cn.galbelor.hermes.core.api.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ADFeedbackResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ADFeedbackResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("feedback_options",
        "feedback_title")

    /**
     * Types.newParameterizedType keeps the element type that is erased at runtime, so Moshi can
     * pick the adapter for the elements.
     */
    private val feedbackOptionsAdapter: JsonAdapter<List<ADFeedbackOptionResponseData>> =
        moshi.adapter<List<ADFeedbackOptionResponseData>>(Types.newParameterizedType(List::class.java,
            ADFeedbackOptionResponseData::class.java), emptySet(), "feedbackOptions")

    private val feedbackTitleAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "feedbackTitle")

    override fun toString(): String = "GeneratedJsonAdapter(ADFeedbackResponseData)"

    override fun fromJson(reader: JsonReader): ADFeedbackResponseData {
        var feedbackOptions: List<ADFeedbackOptionResponseData>? = null

        var feedbackTitle: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0 and 1 follow the order in options; any other key is skipped together with
            // its value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null list or title fails at once, while an empty array is accepted
                // as an empty list.
                0 -> feedbackOptions = this.feedbackOptionsAdapter.fromJson(reader) ?:
                        throw unexpectedNull("feedbackOptions", "feedback_options", reader)

                1 -> feedbackTitle = this.feedbackTitleAdapter.fromJson(reader) ?:
                        throw unexpectedNull("feedbackTitle", "feedback_title", reader)
            }
        }
        reader.endObject()
        // A key that never appeared fails here, and the list is checked first: for
        // {"feedback_title":"t"}, missingProperty names feedbackOptions.
        return ADFeedbackResponseData(
            feedbackOptions = feedbackOptions ?: throw missingProperty("feedbackOptions",
                "feedback_options", reader), feedbackTitle = feedbackTitle ?:
            throw missingProperty("feedbackTitle", "feedback_title", reader))
    }

    /**
     * Writes both keys every time, the list first and then the title.
     */
    override fun toJson(writer: JsonWriter, value: ADFeedbackResponseData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feedback_options")
        this.feedbackOptionsAdapter.toJson(writer, value.feedbackOptions)
        writer.name("feedback_title")
        this.feedbackTitleAdapter.toJson(writer, value.feedbackTitle)
        writer.endObject()
    }
}
