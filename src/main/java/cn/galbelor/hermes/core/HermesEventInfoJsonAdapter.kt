/*
 * Moshi adapter that maps HermesEventInfo to and from JSON under its snake_case names. fromJson
 * reads the keys in any order and skips unknown ones. It clears one bit in a mask for each
 * property it finds. When all seven properties are present it calls the plain constructor;
 * otherwise it calls the Kotlin synthetic default constructor, which it finds by reflection,
 * caches, and gives the mask so absent properties get their declared defaults. toJson always
 * writes all seven keys in a fixed order.
 */
package cn.galbelor.hermes.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HermesEventInfoJsonAdapter(moshi: Moshi) : JsonAdapter<HermesEventInfo>() {
    /**
     * The position of each name is the index selectName returns, so it must match the when
     * branches and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("touch_down_time_before", "touch_down_in_view",
            "touch_up_in_view", "touch_down_x", "touch_down_y", "touch_up_x", "touch_up_y")

    /**
     * Primitive long adapter, so a JSON null for this key is rejected instead of stored.
     */
    private val timeDiffAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "timeDiff")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "downInside")

    /**
     * Boxed Long adapter, so the four coordinates may be read and written as null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "downX")

    // Cached synthetic constructor that fills in default values
    @Volatile
    private var constructorRef: Constructor<HermesEventInfo>? = null

    /**
     * The initial capacity of 37 fits the fixed text "GeneratedJsonAdapter(HermesEventInfo)".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("HermesEventInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): HermesEventInfo {
        var timeDiff: Long = 0
        var downInside: Boolean = false
        var upInside: Boolean = false
        // These start null, but for any key still marked absent the synthetic constructor applies
        // the data class default of 0 instead.
        var downX: Long? = null
        var downY: Long? = null
        var upX: Long? = null
        var upY: Long? = null
        // A cleared bit marks a property read from JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed name and value together, so the reader stays
                    // aligned for the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-null property throws a JsonDataException
                    // naming both the property and the JSON key.
                    timeDiff = timeDiffAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timeDiff", "touch_down_time_before", reader)
                    // 0xfffffffe is -2, which clears bit 0; the later branches clear bits 1
                    // through 6 in turn.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    downInside = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("downInside", "touch_down_in_view", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    upInside = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("upInside", "touch_up_in_view", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    // Here a JSON null is kept as null and still counts as present, so the default
                    // 0 does not replace it.
                    downX = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    downY = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    upX = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    upY = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()

        // 0xffffff80 means the low seven bits are all cleared, i.e. every key appeared. If only
        // touch_down_x is missing, the mask is 0xffffff88 and parsing takes the reflective path.
        if (mask == 0xffffff80.toInt()) {
            return HermesEventInfo(timeDiff, downInside, upInside, downX, downY, upX, upY)
        }
        // Concurrent first calls may each look up the constructor; each then stores an equivalent
        // reference.
        val localConstructor: Constructor<HermesEventInfo> = this.constructorRef
                ?: HermesEventInfo::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The mask tells the synthetic constructor which arguments to replace with defaults; the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(timeDiff, downInside, upInside, downX, downY, upX, upY, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: HermesEventInfo?) {
        // A null value is rejected here; writing nullable values needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as the options, including null coordinates through
        // the nullable adapter.
        writer.name("touch_down_time_before")
        timeDiffAdapter.toJson(writer, value_.timeDiff)
        writer.name("touch_down_in_view")
        booleanAdapter.toJson(writer, value_.downInside)
        writer.name("touch_up_in_view")
        booleanAdapter.toJson(writer, value_.upInside)
        writer.name("touch_down_x")
        nullableLongAdapter.toJson(writer, value_.downX)
        writer.name("touch_down_y")
        nullableLongAdapter.toJson(writer, value_.downY)
        writer.name("touch_up_x")
        nullableLongAdapter.toJson(writer, value_.upX)
        writer.name("touch_up_y")
        nullableLongAdapter.toJson(writer, value_.upY)
        writer.endObject()
    }
}
