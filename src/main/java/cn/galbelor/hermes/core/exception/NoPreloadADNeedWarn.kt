/*
 * Warning 60002, stating that slotID needs no preloaded ad.
 */
package cn.galbelor.hermes.core.exception

import androidx.annotation.Keep

@Keep
data class NoPreloadADNeedWarn(
    private val slotID: String
) : BaseWarn(
    60002,
    "No preload AD for slot[$slotID] needed"
)
