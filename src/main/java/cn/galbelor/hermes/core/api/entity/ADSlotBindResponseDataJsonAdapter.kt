/*
 * Converts between JSON objects keyed bind_pid, bind_tid and bind_uid and ADSlotBindResponseData
 * using Moshi. fromJson reads each known key as an Int, rejects JSON null and clears that key's
 * bit in a mask. With all three keys present it calls the primary constructor. Otherwise it uses a
 * cached reflective defaults constructor that reads the mask to fill absent fields with their
 * defaults. toJson always writes all three keys.
 */
package cn.galbelor.hermes.core.api.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ADSlotBindResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<ADSlotBindResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bind_pid", "bind_tid",
            "bind_uid")

    /**
     * One Int adapter serves all three properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "bindPid")

    @Volatile
    private var constructorRef: Constructor<ADSlotBindResponseData>? = null

    override fun fromJson(reader: JsonReader): ADSlotBindResponseData {
        // A cleared bit marks a property read from JSON; set bits use the constructor's defaults.
        var mask0 = -1
        // These starting values are placeholders: an absent key leaves its mask bit set, so the
        // defaults constructor ignores this 0 and uses the declared default.
        var bindPid: Int? = 0
        var bindTid: Int? = 0
        var bindUid: Int? = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    bindPid = intAdapter.fromJson(reader)
                    // A JSON null for a non-null Int property throws instead of falling back to
                    // the default.
                    if (bindPid == null) {
                        throw Util.unexpectedNull("bindPid", "bind_pid", reader)
                    }

                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    bindTid = intAdapter.fromJson(reader)
                    if (bindTid == null) {
                        throw Util.unexpectedNull("bindTid", "bind_tid", reader)
                    }

                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    bindUid = intAdapter.fromJson(reader)
                    if (bindUid == null) {
                        throw Util.unexpectedNull("bindUid", "bind_uid", reader)
                    }

                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has bits 0–2 cleared, meaning all three keys were read; missing only bind_tid
        // gives 0xfffffffa.
        if (mask0 == 0xfffffff8.toInt()) {
            // These !! cannot fail, since each branch threw on null and the starting values are 0.
            return ADSlotBindResponseData(bindPid!!, bindTid!!, bindUid!!)
        }
        val localConstructor: Constructor<ADSlotBindResponseData> = this.constructorRef
                ?: ADSlotBindResponseData::class.java.getDeclaredConstructor(Integer.TYPE,
                        Integer.TYPE, Integer.TYPE, Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // mask0 fills the int parameter after the three properties, and null fills the marker
        // parameter.
        return localConstructor.newInstance(bindPid, bindTid, bindUid, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ADSlotBindResponseData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("bind_pid")
        intAdapter.toJson(writer, value.bindPid)
        writer.name("bind_tid")
        intAdapter.toJson(writer, value.bindTid)
        writer.name("bind_uid")
        intAdapter.toJson(writer, value.bindUid)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "ADSlotBindResponseData" + ")")
    }
}
