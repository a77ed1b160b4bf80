/*
 * Bundles the inputs for one interstitial ad request into a data class derived from BaseADParams,
 * holding the Context only through a WeakReference so these params never keep it from being
 * collected.
 */
package cn.galbelor.hermes.core.provider

import android.content.Context
import androidx.annotation.Keep
import cn.galbelor.hermes.core.BaseADParams
import cn.galbelor.hermes.core.model.ADDSPConfig
import cn.galbelor.hermes.core.model.ADDisLikeInfo
import cn.galbelor.hermes.core.model.ADImage
import cn.galbelor.hermes.core.model.ADSlotInfo
import java.lang.ref.WeakReference

@Keep
data class InterstitialADParams(
    val contextRef: WeakReference<Context>,
    val info: ADSlotInfo,
    val config: ADDSPConfig,
    val alias: String,
    val uuid: String,
    val disLikeInfo: ADDisLikeInfo?,
    val icon: ADImage?,
    val fallbackName: String?,
    val label: String?
) : BaseADParams()
