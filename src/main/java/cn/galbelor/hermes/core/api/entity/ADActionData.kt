/*
 * Gson-mapped open record: a mutable trace id, a creation time in epoch milliseconds, and a log id
 * generated from that time unless given.
 */
package cn.galbelor.hermes.core.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import unnamed.LogIdGenerator

@Keep
open class ADActionData(
    @SerializedName("trace_id")
    var traceID: String? = null,
    @SerializedName("st")
    val timestamp: Long = System.currentTimeMillis(),
    @SerializedName("log_id")
    val logID: String = LogIdGenerator.generate(timestamp)
)
