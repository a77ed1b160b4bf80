/*
 * Groups the SDK's id, enabled flag, app ID, direct-download permission and expiry time.
 */
package cn.galbelor.hermes.core.model

import androidx.annotation.Keep

@Keep
data class SDKConfig(
    val id: Long,
    val enabled: Boolean,
    val appID: String,
    val allowDirectDownload: Boolean,
    val expireTime: Long,
)
