package cn.galbelor.hermes.core.model

import androidx.annotation.Keep

/**
 * describe: oaid 组
 */
@Keep
data class OAIDGroup(
    val OAID: String,
    val VAID: String?,
    val AAID: String?
)
