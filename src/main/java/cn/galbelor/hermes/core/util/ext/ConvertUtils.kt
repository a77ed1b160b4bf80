package cn.galbelor.hermes.core.util.ext

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object ConvertUtils {
    private val gson = Gson()

    /**
     * The object's fields by their serialized names (Gson's view of it); null fields are left out.
     */
    fun asMap(any: Any): Map<String, Any?> =
        gson.fromJson(gson.toJsonTree(any), object : TypeToken<Map<String, Any?>>() {}.type)

    /** A number or a numeric string as Int; anything else gives null. */
    fun anyToInt(any: Any): Int? = when (any) {
        is Number -> any.toInt()
        is String -> any.toDoubleOrNull()?.toInt()
        else -> null
    }
}
