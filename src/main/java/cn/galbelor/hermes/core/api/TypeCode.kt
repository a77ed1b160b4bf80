/*
 * Wraps the nullable adslot string found inside an ADPublicReporter's typecode object.
 */
package cn.galbelor.hermes.core.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TypeCode(
        @SerializedName("adslot") val adslot: String?,
)
