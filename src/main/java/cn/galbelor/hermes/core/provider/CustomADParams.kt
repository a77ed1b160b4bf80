/*
 * Inputs for a custom ad request, limited to slot info, source config and two string identifiers.
 */
package cn.galbelor.hermes.core.provider

import androidx.annotation.Keep
import cn.galbelor.hermes.core.BaseADParams
import cn.galbelor.hermes.core.model.ADDSPConfig
import cn.galbelor.hermes.core.model.ADSlotInfo

@Keep
class CustomADParams(
    val info: ADSlotInfo,
    val config: ADDSPConfig,
    val alias: String,
    val uuid: String,
) : BaseADParams()
