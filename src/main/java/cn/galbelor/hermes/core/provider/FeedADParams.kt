/*
 * Immutable inputs for a feed ad request, sharing the banner field set and adding style, counting
 * and session data.
 */
package cn.galbelor.hermes.core.provider

import android.content.Context
import androidx.annotation.Keep
import cn.galbelor.hermes.core.BaseADParams
import cn.galbelor.hermes.core.model.ADDSPConfig
import cn.galbelor.hermes.core.model.ADDisLikeInfo
import cn.galbelor.hermes.core.model.ADImage
import cn.galbelor.hermes.core.model.ADSlotInfo
import cn.galbelor.hermes.core.model.HermesADInfo
import java.lang.ref.WeakReference

/**
 * The last four fields have defaults, so callers may omit them; sessionCount starts at 0,
 * isCountByCustom at false, and styleID and hermesADInfo at null.
 */
@Keep
data class FeedADParams(
    val contextRef: WeakReference<Context?>,
    val info: ADSlotInfo,
    val config: ADDSPConfig,
    val alias: String,
    val uuid: String,
    val disLikeInfo: ADDisLikeInfo?,
    val icon: ADImage?,
    val fallbackName: String?,
    val label: String?,
    val styleID: String? = null,
    val isCountByCustom: Boolean = false,
    val sessionCount: Int = 0,
    val hermesADInfo: HermesADInfo? = null
) : BaseADParams()
