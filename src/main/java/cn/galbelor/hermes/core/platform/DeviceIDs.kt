/*
 * Holds six non-null identifier values, each annotated with the same JSON key for Gson and Moshi,
 * so both libraries agree on field names.
 */
package cn.galbelor.hermes.core.platform

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi code generation pairs this class with DeviceIDsJsonAdapter; androidID maps to key aid and
 * didt to did_type.
 */
@JsonClass(generateAdapter = true)
data class DeviceIDs(
    @SerializedName("oaid")
    @Json(name = "oaid")
    val oaid: String,
    @SerializedName("vaid")
    @Json(name = "vaid")
    val vaid: String,
    @SerializedName("aaid")
    @Json(name = "aaid")
    val aaid: String,
    @SerializedName("aid")
    @Json(name = "aid")
    val androidID: String,
    @SerializedName("did_type")
    @Json(name = "did_type")
    val didt: Int,
    @SerializedName("did")
    @Json(name = "did")
    val did: String
)
