/*
 * Inputs for a draw ad request: slot info, source config, identifiers, optional dislike info and a
 * display flag.
 */
package cn.galbelor.hermes.core.provider

import android.content.Context
import androidx.annotation.Keep
import cn.galbelor.hermes.core.BaseADParams
import cn.galbelor.hermes.core.model.ADDSPConfig
import cn.galbelor.hermes.core.model.ADDisLikeInfo
import cn.galbelor.hermes.core.model.ADSlotInfo
import java.lang.ref.WeakReference

/**
 * Context is held weakly; get() returns null once it is collected.
 */
@Keep
class DrawADParams(
    val contextRef: WeakReference<Context>,
    val info: ADSlotInfo,
    val config: ADDSPConfig,
    val alias: String,
    val uuid: String,
    val disLikeInfo: ADDisLikeInfo?,
    val isNewDisplay:Boolean,
) : BaseADParams()
