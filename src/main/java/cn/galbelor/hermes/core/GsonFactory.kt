/*
 * Holds one shared Gson instance with default settings for the SDK's JSON.
 */
package cn.galbelor.hermes.core

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonFactory {
    val gson: Gson = GsonBuilder().create()
}
