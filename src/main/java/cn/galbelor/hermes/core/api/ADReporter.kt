/*
 * Pairs a typed private payload with a public one under JSON keys private and public, sdkMode
 * defaulting to 0.
 */
package cn.galbelor.hermes.core.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ADReporter<out PRIVATE, out PUBLIC>(
    @SerializedName("private") val private: PRIVATE,
    @SerializedName("public") val public: PUBLIC,
    @SerializedName("sdk_mode") val sdkMode: Int = 0
) {
    companion object
}
