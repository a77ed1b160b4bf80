/*
 * Moshi adapter that reads and writes the response model field by field, resolving its nested
 * adapters once at construction and reusing them on every call.
 */
package cn.galbelor.hermes.core.api.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ADApplistStrategyResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ADApplistStrategyResponseData>() {
    /**
     * The index order here drives the when branches below: 0 is app_list, 1 is strategy.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_list", "strategy")

    /**
     * The parameterized List<String> type sends each element through the String adapter; the
     * trailing name labels this field in Moshi errors.
     */
    private val appListAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "appList"
    )

    private val strategyAdapter: JsonAdapter<AppListStrategyResponseData> = moshi.adapter(
        AppListStrategyResponseData::class.java, emptySet(), "strategy"
    )

    override fun fromJson(reader: JsonReader): ADApplistStrategyResponseData {
        // Keys absent from the input leave these null; a repeated key keeps its last value.
        var appList: List<String>? = null
        var strategy: AppListStrategyResponseData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index, or -1 for an unknown key, which is skipped
            // together with its value so extra fields are ignored.
            when (reader.selectName(options)) {
                0 -> appList = appListAdapter.fromJson(reader)
                1 -> strategy = strategyAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ADApplistStrategyResponseData(
            appList = appList,
            strategy = strategy
        )
    }

    override fun toJson(writer: JsonWriter, value: ADApplistStrategyResponseData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("app_list")
        appListAdapter.toJson(writer, value.appList)
        writer.name("strategy")
        strategyAdapter.toJson(writer, value.strategy)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ADApplistStrategyResponseData)"
    }
}
