/*
 * Converts between a JSON object and ADSDKConfigResponseData, mapping the twelve keys in options
 * to constructor properties by index. fromJson reads each key into a local nullable slot and
 * builds the object only after the closing brace, so required fields are checked together at the
 * end. toJson writes the keys back in a fixed order, using the same element adapters as reading.
 * Several adapters are shared between keys: intAdapter serves four numeric keys and
 * appSecretAdapter serves two string keys.
 */
package cn.galbelor.hermes.core.api.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ADSDKConfigResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<ADSDKConfigResponseData>() {
    /**
     * A key's position in this list is the index that selectName returns, so the when branches in
     * fromJson must keep the same order; for example "sdk_mode" is index 1 and fills channel.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("adslots", "sdk_mode", "appid", "app_secret", "xw_token", "enable", "limit", "draw_adslots", "draw_limit", "timeout", "allowDirectDownload", "common_cfg")
    private val adslotsAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "adslots")
    /**
     * This one instance reads and writes sdk_mode, limit, draw_limit and timeout.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "channel")
    private val appIdAdapter = moshi.adapter<String>(String::class.java, emptySet(), "appid")
    /**
     * Also used for xw_token in both directions.
     */
    private val appSecretAdapter = moshi.adapter<String>(String::class.java, emptySet(), "appsecret")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "enable")
    private val drawAdslotsAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "drawAdslots")
    private val extraConfigAdapter = moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "extraConfig")

    /**
     * The capacity of 45 equals the text length: 21 characters of prefix, 23 of class name and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ADSDKConfigResponseData").append(')')
    }

    override fun fromJson(reader: JsonReader): ADSDKConfigResponseData {
        reader.beginObject()
        // Every slot starts as null so that a missing key can be detected after the loop; if a key
        // appears twice, the later value overwrites the earlier one.
        var adslots: List<String>? = null
        var channel: Int? = null
        var appid: String? = null
        var appsecret: String? = null
        var xwToken: String? = null
        var enable: Boolean? = null
        var limit: Int? = null
        var drawAdslots: List<String>? = null
        var drawLimit: Int? = null
        var timeout: Int? = null
        var allowDirectDownload: Boolean? = null
        var extraConfig: Map<String, Any?>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a null value fails here at once with unexpectedNull,
                // while a key that is absent fails later with missingProperty; both errors name
                // the Kotlin property and the JSON key, such as channel and sdk_mode.
                0 -> adslots = adslotsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adslots", "adslots", reader)
                1 -> channel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "sdk_mode", reader)
                2 -> appid = appIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appid", "appid", reader)
                // There is no null check here or at construction, so app_secret, xw_token,
                // draw_adslots and common_cfg may be absent or null.
                3 -> appsecret = appSecretAdapter.fromJson(reader)
                4 -> xwToken = appSecretAdapter.fromJson(reader)
                5 -> enable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enable", "enable", reader)
                6 -> limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit", reader)
                7 -> drawAdslots = drawAdslotsAdapter.fromJson(reader)
                8 -> drawLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drawLimit", "draw_limit", reader)
                9 -> timeout = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeout", "timeout", reader)
                10 -> allowDirectDownload = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allowDirectDownload", "allowDirectDownload", reader)
                11 -> extraConfig = extraConfigAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed, name and value, so the reader moves on to the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Eight properties are required, and a missing one throws only after the whole object has
        // been consumed; the four optional ones are passed through as read.
        return ADSDKConfigResponseData(
                adslots = adslots ?: throw Util.missingProperty("adslots", "adslots", reader),
                channel = channel ?: throw Util.missingProperty("channel", "sdk_mode", reader),
                appid = appid ?: throw Util.missingProperty("appid", "appid", reader),
                appsecret = appsecret,
                xwToken = xwToken,
                enable = enable ?: throw Util.missingProperty("enable", "enable", reader),
                limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
                drawAdslots = drawAdslots,
                drawLimit = drawLimit ?: throw Util.missingProperty("drawLimit", "draw_limit", reader),
                timeout = timeout ?: throw Util.missingProperty("timeout", "timeout", reader),
                allowDirectDownload = allowDirectDownload
                        ?: throw Util.missingProperty("allowDirectDownload", "allowDirectDownload", reader),
                extraConfig = extraConfig)
    }

    override fun toJson(writer: JsonWriter, value: ADSDKConfigResponseData?) {
        if (value == null) {
            // Writing a null value throws instead of emitting JSON null, so nullable values need
            // the adapter wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All twelve keys are written in options order whatever their values, and optional
        // properties that are null are still handed to their adapters.
        writer.beginObject()
        writer.name("adslots")
        adslotsAdapter.toJson(writer, value.adslots)
        writer.name("sdk_mode")
        intAdapter.toJson(writer, value.channel)
        writer.name("appid")
        appIdAdapter.toJson(writer, value.appid)
        writer.name("app_secret")
        appSecretAdapter.toJson(writer, value.appsecret)
        writer.name("xw_token")
        appSecretAdapter.toJson(writer, value.xwToken)
        writer.name("enable")
        booleanAdapter.toJson(writer, value.enable)
        writer.name("limit")
        intAdapter.toJson(writer, value.limit)
        writer.name("draw_adslots")
        drawAdslotsAdapter.toJson(writer, value.drawAdslots)
        writer.name("draw_limit")
        intAdapter.toJson(writer, value.drawLimit)
        writer.name("timeout")
        intAdapter.toJson(writer, value.timeout)
        writer.name("allowDirectDownload")
        booleanAdapter.toJson(writer, value.allowDirectDownload)
        // Wire keys differ from property names in places: extraConfig goes out as common_cfg,
        // channel as sdk_mode and appsecret as app_secret.
        writer.name("common_cfg")
        extraConfigAdapter.toJson(writer, value.extraConfig)
        writer.endObject()
    }
}
