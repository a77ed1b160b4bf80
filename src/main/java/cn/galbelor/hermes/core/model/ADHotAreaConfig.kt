/*
 * Holds an ad's hot-area settings, which Gson maps from snake_case JSON keys. Every field is
 * nullable, so callers must handle null for each one.
 */
package cn.galbelor.hermes.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ADHotAreaConfig(
    @SerializedName("hot_area_open")
    val hotAreaOpen: Int?,
    @SerializedName("hot_area_only")
    val hotAreaOnly: Int?,
    @SerializedName("hot_area_amplify")
    val hotAreaAmplify: Int?,
    @SerializedName("hot_area_text_sdk")
    val hotAreaTextSdk: String?,
    @SerializedName("button_cartoon_style")
    val buttonCartoonStyle: Int? = 0,
)
