/*
 * Holds a resource's MD5, URL, version, node type and template type list, each mapped to the same
 * wire name for Moshi and Gson. Every property is nullable and defaults to null, so any key may be
 * missing from the JSON without failing construction.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ADSDKTamgramResponseData(

        /**
         * 资源MD5
         */
        @Json(name = "md5")
        @SerializedName(value = "md5")
        val md5: String? = null,

        /**
         * url地址
         */
        @Json(name = "url")
        @SerializedName(value = "url")
        val url: String? = null,

        /**
         * 版本
         */
        @Json(name = "version")
        @SerializedName(value = "version")
        val version: String? = null,

        /**
         * 节点类型
         */
        @Json(name = "vv_node_type")
        @SerializedName(value = "vv_node_type")
        val vvNodeType: String? = null,

        /**
         * 模版类型
         */
        @Json(name = "template_type_list")
        @SerializedName(value = "template_type_list")
        val templateTypeList: List<Int>? = null
)
