/*
 * Holds a nullable string list and a nullable strategy, keyed the same for Gson and Moshi; Moshi
 * finds its generated adapter by class-name convention.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ADApplistStrategyResponseData(
    @SerializedName("app_list")
    @Json(name = "app_list")
    val appList: List<String>?,
    @SerializedName("strategy")
    @Json(name = "strategy")
    val strategy: AppListStrategyResponseData?
)
