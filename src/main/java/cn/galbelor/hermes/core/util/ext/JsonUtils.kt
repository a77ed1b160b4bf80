package cn.galbelor.hermes.core.util.ext

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonUtils {
    /** True when [text] is a JSON object or array. */
    fun isJson(text: String): Boolean {
        return try {
            if (text.trimStart().startsWith("[")) JSONArray(text) else JSONObject(text)
            true
        } catch (e: JSONException) {
            false
        }
    }
}
