/*
 * Input to ADProvider.init: the DSP config plus a personalized-ads flag.
 */
package cn.galbelor.hermes.core.provider

import androidx.annotation.Keep
import cn.galbelor.hermes.core.BaseADParams
import cn.galbelor.hermes.core.model.ADDSPConfig

/**
 * isPersonalAds defaults to true.
 */
@Keep
data class ADSDKInitParam(
    val config: ADDSPConfig,
    var isPersonalAds: Boolean = true,
) : BaseADParams()
