/*
 * Converts between JSON objects keyed md5, url, version, vv_node_type and template_type_list and
 * ADSDKTamgramResponseData using Moshi. fromJson matches each key to its index in options, reads
 * the value with the string or integer-list adapter, and clears that index's bit in a mask. When
 * all five keys appeared it calls the primary constructor. Otherwise it passes the mask to a
 * defaults constructor, found by reflection and cached after the first lookup, so absent
 * properties take their declared defaults. toJson always writes all five keys in a fixed order.
 */
package cn.galbelor.hermes.core.api.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ADSDKTamgramResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<ADSDKTamgramResponseData>() {
    /**
     * The index order here is what selectName returns, so it must line up with the when branches
     * 0–4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("md5", "url", "version",
            "vv_node_type", "template_type_list")

    /**
     * Shared by all four string properties; its results go into nullable locals with no null
     * check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "md5")

    /**
     * The element type is boxed Integer.
     */
    private val templateTypeListAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "templateTypeList")

    /**
     * Volatile so a constructor cached by one thread is seen by others; two threads racing only
     * repeat the lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ADSDKTamgramResponseData>? = null

    override fun fromJson(reader: JsonReader): ADSDKTamgramResponseData {
        // A cleared bit marks a property read from JSON; set bits use the constructor's defaults.
        var mask0 = -1
        var md5: String? = null
        var url: String? = null
        var version: String? = null
        var vv_node_type: String? = null
        var template_type_list: List<Int>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    md5 = stringAdapter.fromJson(reader)
                    // Each branch clears its own bit: md5 bit 0 (0x1), url bit 1, version bit 2,
                    // vv_node_type bit 3 and template_type_list bit 4.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    version = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    vv_node_type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    template_type_list = templateTypeListAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is the mask with bits 0–4 all cleared, so every key was present, even if its
        // value was null. If only url is missing, the mask is 0xffffffe2 and the reflective path
        // runs.
        if (mask0 == 0xffffffe0.toInt()) {
            return ADSDKTamgramResponseData(md5, url, version, vv_node_type,
                    template_type_list)
        }
        // The parameter list is the five properties, then the int mask, then the marker type that
        // sets this constructor apart from the primary one.
        val localConstructor: Constructor<ADSDKTamgramResponseData> = this.constructorRef
                ?: ADSDKTamgramResponseData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, List::class.java, Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        return localConstructor.newInstance(md5, url, version, vv_node_type,
                template_type_list, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: ADSDKTamgramResponseData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("md5")
        stringAdapter.toJson(writer, value.md5)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("vv_node_type")
        stringAdapter.toJson(writer, value.vvNodeType)
        writer.name("template_type_list")
        templateTypeListAdapter.toJson(writer, value.templateTypeList)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "ADSDKTamgramResponseData" + ")")
    }
}
