/*
 * Describes one selectable option by its id and description, with each field bound to a JSON key
 * for Gson.
 */
package cn.galbelor.hermes.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubOption(
    @SerializedName("desc") val desc: String,
    @SerializedName("id") val id: Int
)
