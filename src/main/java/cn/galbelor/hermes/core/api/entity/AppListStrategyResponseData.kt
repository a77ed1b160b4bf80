/*
 * Moshi and Gson both map delayTime to the JSON key delay_time.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AppListStrategyResponseData(@SerializedName("delay_time") @Json(name = "delay_time") val delayTime: Int)
