/*
 * Groups ad strategy settings by ad format, with each format's JSON object read as a map from a
 * string key to that format's strategy data. Any of the six maps may be null.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both the Gson and the Moshi key names are declared and must stay equal; generateAdapter makes
 * Moshi's code generator produce an adapter for this class.
 */
@Keep
@JsonClass(generateAdapter = true)
data class ADStrategiesData(
  @SerializedName("banner")
  @Json(name = "banner")
  val bannerStrategy: Map<String, BannerADStrategyData>?,
  @SerializedName("feed")
  @Json(name = "feed")
  val feedStrategy: Map<String, FeedADStrategyData>?,
  @SerializedName("draw_video")
  @Json(name = "draw_video")
  val drawStrategy: Map<String, DrawADStrategyData>?,
  @SerializedName("reward_video")
  @Json(name = "reward_video")
  val rewardStrategy: Map<String, RewardADStrategyData>?,
  @SerializedName("splash")
  @Json(name = "splash")
  val splashStrategy: Map<String, SplashADStrategyData>?,
  @SerializedName("interstitial")
  @Json(name = "interstitial")
  val interstitialStrategy: Map<String, InterstitialADStrategyData>?,

  )
