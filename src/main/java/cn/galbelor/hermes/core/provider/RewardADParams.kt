/*
 * Holds the inputs for one rewarded ad request as a data class derived from BaseADParams, adding a
 * reward name and integer amount to the slot info, config and alias.
 */
package cn.galbelor.hermes.core.provider

import androidx.annotation.Keep
import cn.galbelor.hermes.core.BaseADParams
import cn.galbelor.hermes.core.model.ADDSPConfig
import cn.galbelor.hermes.core.model.ADSlotInfo
import cn.galbelor.hermes.core.model.Size
import cn.galbelor.hermes.core.model.SizeF

/**
 * size defaults to Size(1080, 1920); expressViewAcceptedSize, userId and extra default to null,
 * while uuid, declared last, has no default and must be passed by name when earlier defaults are
 * skipped.
 */
@Keep
data class RewardADParams(
    val info: ADSlotInfo,
    val config: ADDSPConfig,
    val alias: String,
    val rewardName: String,
    val rewardAmount: Int,
    val expressViewAcceptedSize: SizeF? = null,
    val size: Size = Size(1080, 1920),
    val userId: String? = null,
    val extra: String? = null,
    val uuid: String
) : BaseADParams()
