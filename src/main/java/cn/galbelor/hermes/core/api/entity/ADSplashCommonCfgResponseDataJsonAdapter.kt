/*
 * Converts between the JSON object of splash-ad common settings and ADSplashCommonCfgResponseData
 * using Moshi. fromJson walks the object's keys, matches each by its position in options, reads it
 * with the adapter for its type, and clears one bit of a mask for most keys it sees. The finished
 * mask decides between calling the constructor directly and calling a cached reflective
 * constructor that fills absent properties with their Kotlin defaults. toJson writes all seventeen
 * keys back in the same order.
 */
package cn.galbelor.hermes.core.api.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ADSplashCommonCfgResponseDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ADSplashCommonCfgResponseData>() {
  /**
   * Key order is the contract with fromJson: selectName returns the index of the matched name, so
   * index 0 is background_interval_time and 16 is hot_area_text_sdk, and inserting a key shifts
   * every case after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("background_interval_time",
      "callback", "impression_interval_time", "skip_gravity", "skip_text",
      "skip_text_padding_extra", "skip_text_padding_horizontal", "skip_text_padding_vertical",
      "skip_text_size", "sp_load_ver", "timeout", "wakeup_filter_mode", "hot_area_open",
      "hot_area_only", "hot_area_amplify", "button_cartoon_style", "hot_area_text_sdk")

  /**
   * Serves all eight primitive Int properties, not only the one named here.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "backgroundIntervalTime")

  /**
   * Used for the nullable String properties; spLoadVer goes through spLoadVerAdapter instead, and
   * fromJson rejects a null result from it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "callback")

  private val spLoadVerAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "spLoadVer")

  /**
   * The boxed Int type lets a JSON null come back as null for the four Int? properties.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "hotAreaOpen")

  /**
   * Cache for the defaults-aware constructor found by reflection; volatile so one thread sees
   * another's stored result, and a race only means the lookup runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<ADSplashCommonCfgResponseData>? = null

  override fun fromJson(reader: JsonReader): ADSplashCommonCfgResponseData {
    var backgroundIntervalTime: Int = 0
    var callback: String? = null
    var impressionIntervalTime: Int = 0
    var skipGravity: String? = null
    var skipText: String? = null
    var skipTextPaddingExtra: Int = 0
    var skipTextPaddingHorizontal: Int = 0
    var skipTextPaddingVertical: Int = 0
    var skipTextSize: Int = 0
    var spLoadVer: String? = null
    var timeout: Int = 0
    var wakeupFilterMode: Int = 0
    var hotAreaOpen: Int? = null
    var hotAreaOnly: Int? = null
    var hotAreaAmplify: Int? = null
    var buttonCartoonStyle: Int? = null
    var hotAreaTextSdk: String? = null
    // Bit i starts at 1 and is cleared when key i is read; bit 14 stays set on every path, which
    // the completeness check below expects.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader on the next name, so the following
          // selectName does not land on a value.
          reader.skipValue()
        }
        0 -> {
          // A null result becomes a JsonDataException naming both the property and the JSON key,
          // so a required Int is never left at the placeholder 0 by an explicit null.
          backgroundIntervalTime = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("backgroundIntervalTime", "background_interval_time", reader)
          // 0xfffffffe clears only bit 0; each later case clears the bit of its own index, e.g.
          // index 9 uses 0xfffffdff.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit JSON null is stored as null and still counts as present, so the Kotlin
          // default for callback is not applied.
          callback = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          impressionIntervalTime = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("impressionIntervalTime", "impression_interval_time", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          skipGravity = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          skipText = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          skipTextPaddingExtra = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("skipTextPaddingExtra", "skip_text_padding_extra", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          skipTextPaddingHorizontal = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("skipTextPaddingHorizontal", "skip_text_padding_horizontal",
              reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          skipTextPaddingVertical = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("skipTextPaddingVertical", "skip_text_padding_vertical",
              reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          skipTextSize = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("skipTextSize", "skip_text_size", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // Once the key is present, spLoadVer must be non-null; a JSON null throws rather than
          // being passed on.
          spLoadVer = spLoadVerAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("spLoadVer", "sp_load_ver", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          timeout = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("timeout", "timeout", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          wakeupFilterMode = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("wakeupFilterMode", "wakeup_filter_mode", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          hotAreaOpen = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          hotAreaOnly = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        // Unlike the other keys, reading hot_area_amplify leaves mask0 unchanged, so its presence
        // never steers the constructor choice.
        14 -> hotAreaAmplify = nullableIntAdapter.fromJson(reader)
        15 -> {
          buttonCartoonStyle = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          hotAreaTextSdk = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffe4000 is the mask after all sixteen bit-clearing keys are read: bits 0–13, 15 and 16
    // cleared; bit 14 and bits 17–31 set. Example: an object lacking only "callback" leaves bit 1
    // set, giving 0xfffe4002, so the reflective path runs.
    if (mask0 == 0xfffe4000.toInt()) {
      // Bit 9 being cleared means spLoadVer was read and passed its null check, so the cast to
      // String in this call cannot fail.
      return ADSplashCommonCfgResponseData(
        backgroundIntervalTime = backgroundIntervalTime,
        callback = callback,
        impressionIntervalTime = impressionIntervalTime,
        skipGravity = skipGravity,
        skipText = skipText,
        skipTextPaddingExtra = skipTextPaddingExtra,
        skipTextPaddingHorizontal = skipTextPaddingHorizontal,
        skipTextPaddingVertical = skipTextPaddingVertical,
        skipTextSize = skipTextSize,
        spLoadVer = spLoadVer as String,
        timeout = timeout,
        wakeupFilterMode = wakeupFilterMode,
        hotAreaOpen = hotAreaOpen,
        hotAreaOnly = hotAreaOnly,
        hotAreaAmplify = hotAreaAmplify,
        buttonCartoonStyle = buttonCartoonStyle,
        hotAreaTextSdk = hotAreaTextSdk
      )
    } else {
      // Matches the synthetic constructor Kotlin generates for default arguments: the seventeen
      // property types, then an Int mask, then DefaultConstructorMarker. Any change to the data
      // class's parameters must be mirrored here, or getDeclaredConstructor throws
      // NoSuchMethodException.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<ADSplashCommonCfgResponseData>
          = this.constructorRef ?:
          ADSplashCommonCfgResponseData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
          }
      // A set bit in mask0 tells the constructor to use that parameter's default, so the
      // placeholder 0 or null passed for a missing key is ignored; the trailing null fills the
      // marker slot.
      val localInstance = localConstructor.newInstance(
          backgroundIntervalTime,
          callback,
          impressionIntervalTime,
          skipGravity,
          skipText,
          skipTextPaddingExtra,
          skipTextPaddingHorizontal,
          skipTextPaddingVertical,
          skipTextSize,
          spLoadVer,
          timeout,
          wakeupFilterMode,
          hotAreaOpen,
          hotAreaOnly,
          hotAreaAmplify,
          buttonCartoonStyle,
          hotAreaTextSdk,
          mask0,
          null
      )
      return localInstance
    }

  }

  /**
   * The adapter itself never emits JSON null for the whole object; a null value fails here.
   */
  override fun toJson(writer: JsonWriter, value_: ADSplashCommonCfgResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys follow the order of options, and each value goes through the same adapter that fromJson
    // reads it with.
    writer.name("background_interval_time")
    intAdapter.toJson(writer, value_.backgroundIntervalTime)
    writer.name("callback")
    stringAdapter.toJson(writer, value_.callback)
    writer.name("impression_interval_time")
    intAdapter.toJson(writer, value_.impressionIntervalTime)
    writer.name("skip_gravity")
    stringAdapter.toJson(writer, value_.skipGravity)
    writer.name("skip_text")
    stringAdapter.toJson(writer, value_.skipText)
    writer.name("skip_text_padding_extra")
    intAdapter.toJson(writer, value_.skipTextPaddingExtra)
    writer.name("skip_text_padding_horizontal")
    intAdapter.toJson(writer, value_.skipTextPaddingHorizontal)
    writer.name("skip_text_padding_vertical")
    intAdapter.toJson(writer, value_.skipTextPaddingVertical)
    writer.name("skip_text_size")
    intAdapter.toJson(writer, value_.skipTextSize)
    writer.name("sp_load_ver")
    spLoadVerAdapter.toJson(writer, value_.spLoadVer)
    writer.name("timeout")
    intAdapter.toJson(writer, value_.timeout)
    writer.name("wakeup_filter_mode")
    intAdapter.toJson(writer, value_.wakeupFilterMode)
    writer.name("hot_area_open")
    nullableIntAdapter.toJson(writer, value_.hotAreaOpen)
    writer.name("hot_area_only")
    nullableIntAdapter.toJson(writer, value_.hotAreaOnly)
    writer.name("hot_area_amplify")
    nullableIntAdapter.toJson(writer, value_.hotAreaAmplify)
    writer.name("button_cartoon_style")
    nullableIntAdapter.toJson(writer, value_.buttonCartoonStyle)
    writer.name("hot_area_text_sdk")
    stringAdapter.toJson(writer, value_.hotAreaTextSdk)
    writer.endObject()
  }

  /**
   * Capacity 51 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 29 for the
   * class name and 1 for ')'.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ADSplashCommonCfgResponseData").append(')') }
}
