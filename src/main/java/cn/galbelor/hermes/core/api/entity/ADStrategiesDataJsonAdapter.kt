/*
 * Converts between JSON and ADStrategiesData with Moshi, where each of six ad-format keys holds a
 * map from a slot string to that format's strategy data. The constructor builds one map adapter
 * per format, and both directions hand each value to it. fromJson matches keys by their index in
 * options, leaves keys that never appear as null and discards unknown keys. toJson always writes
 * all six names in a fixed order, passing null maps to the format's adapter unchanged.
 */
package cn.galbelor.hermes.core.api.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Reads the six ad-format keys into per-slot strategy maps. Every key is optional, so any map may
 * be null.
 */
class ADStrategiesDataJsonAdapter(moshi: Moshi) : JsonAdapter<ADStrategiesData>() {
    /**
     * The position of each name here is the number selectName returns, so reordering this list
     * without changing the when branches in fromJson would send values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("banner", "feed", "draw_video", "reward_video", "splash", "interstitial")

    private val bannerStrategyAdapter: JsonAdapter<Map<String, BannerADStrategyData>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, BannerADStrategyData::class.java), emptySet(), "bannerStrategy")

    private val feedStrategyAdapter: JsonAdapter<Map<String, FeedADStrategyData>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, FeedADStrategyData::class.java), emptySet(), "feedStrategy")

    private val drawStrategyAdapter: JsonAdapter<Map<String, DrawADStrategyData>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, DrawADStrategyData::class.java), emptySet(), "drawStrategy")

    private val rewardStrategyAdapter: JsonAdapter<Map<String, RewardADStrategyData>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, RewardADStrategyData::class.java), emptySet(), "rewardStrategy")

    private val splashStrategyAdapter: JsonAdapter<Map<String, SplashADStrategyData>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, SplashADStrategyData::class.java), emptySet(), "splashStrategy")

    private val interstitialStrategyAdapter: JsonAdapter<Map<String, InterstitialADStrategyData>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, InterstitialADStrategyData::class.java), emptySet(), "interstitialStrategy")

    override fun fromJson(reader: JsonReader): ADStrategiesData {
        var bannerStrategy: Map<String, BannerADStrategyData>? = null
        var feedStrategy: Map<String, FeedADStrategyData>? = null
        var drawStrategy: Map<String, DrawADStrategyData>? = null
        var rewardStrategy: Map<String, RewardADStrategyData>? = null
        var splashStrategy: Map<String, SplashADStrategyData>? = null
        var interstitialStrategy: Map<String, InterstitialADStrategyData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> bannerStrategy = bannerStrategyAdapter.fromJson(reader)
                1 -> feedStrategy = feedStrategyAdapter.fromJson(reader)
                2 -> drawStrategy = drawStrategyAdapter.fromJson(reader)
                3 -> rewardStrategy = rewardStrategyAdapter.fromJson(reader)
                4 -> splashStrategy = splashStrategyAdapter.fromJson(reader)
                5 -> interstitialStrategy = interstitialStrategyAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume a name it cannot match, so the name and then its
                    // value must both be skipped before the loop reads the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, input {"splash":{...}} produces an object whose other five maps are null.
        return ADStrategiesData(
            bannerStrategy = bannerStrategy,
            feedStrategy = feedStrategy,
            drawStrategy = drawStrategy,
            rewardStrategy = rewardStrategy,
            splashStrategy = splashStrategy,
            interstitialStrategy = interstitialStrategy
        )
    }

    override fun toJson(writer: JsonWriter, value: ADStrategiesData?) {
        // A null top-level value is rejected rather than written as JSON null, so callers that
        // need nullable output must use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written in the same order as the options list, whether or not the map is null.
        writer.name("banner")
        bannerStrategyAdapter.toJson(writer, value.bannerStrategy)
        writer.name("feed")
        feedStrategyAdapter.toJson(writer, value.feedStrategy)
        writer.name("draw_video")
        drawStrategyAdapter.toJson(writer, value.drawStrategy)
        writer.name("reward_video")
        rewardStrategyAdapter.toJson(writer, value.rewardStrategy)
        writer.name("splash")
        splashStrategyAdapter.toJson(writer, value.splashStrategy)
        writer.name("interstitial")
        interstitialStrategyAdapter.toJson(writer, value.interstitialStrategy)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ADStrategiesData)"
    }
}
