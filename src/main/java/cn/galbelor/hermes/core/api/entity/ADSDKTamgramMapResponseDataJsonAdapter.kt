/*
 * Converts between ADSDKTamgramMapResponseData and a JSON object with an optional tangram_feed
 * key, recording in a bitmask whether that key was read. When the key was present, the plain
 * constructor is called; otherwise a constructor that applies Kotlin defaults is looked up by
 * reflection and cached in constructorRef.
 */
package cn.galbelor.hermes.core.api.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ADSDKTamgramMapResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<ADSDKTamgramMapResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tangram_feed")
    private val tangramFeedListAdapter = moshi.adapter<List<Any>>(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "tangramFeedList")

    /**
     * Volatile makes a constructor cached by one thread visible to the others; if two threads look
     * it up at the same time, both store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ADSDKTamgramMapResponseData>? = null

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("ADSDKTamgramMapResponseData").append(')')
    }

    override fun fromJson(reader: JsonReader): ADSDKTamgramMapResponseData {
        reader.beginObject()
        // Bit 0 stands for tangram_feed, and starting from -1 marks it as not yet read.
        var result = -1
        var tangramFeedList: List<Any>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tangramFeedList = tangramFeedListAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into 0xfffffffe, which is -2, and this happens even
                    // when the value read is JSON null.
                    result = result and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -2 means the only parameter was supplied, so no default is needed.
        if (result == 0xfffffffe.toInt()) {
            return ADSDKTamgramMapResponseData(tangramFeedList = tangramFeedList)
        } else {
            // The Int parameter is the mask that tells Kotlin which arguments take their defaults,
            // and the marker-typed parameter receives null; here the mask stays at -1, so
            // tangramFeedList gets its default of null.
            val localConstructor: Constructor<ADSDKTamgramMapResponseData> = this.constructorRef ?: ADSDKTamgramMapResponseData::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(tangramFeedList, result, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ADSDKTamgramMapResponseData?) {
        if (value == null) {
            // A null value throws, but a null list inside a value is passed to the list adapter as
            // is.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tangram_feed")
        tangramFeedListAdapter.toJson(writer, value.tangramFeedList)
        writer.endObject()
    }
}
