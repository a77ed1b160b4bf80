/*
 * Holds the tangram_feed list under the same wire name for Moshi and Gson; it is optional, and
 * @JvmOverloads adds a no-argument constructor.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ADSDKTamgramMapResponseData @JvmOverloads constructor(

        @Json(name = "tangram_feed")
        @SerializedName(value = "tangram_feed")
        val tangramFeedList: List<Any>? = null
)
