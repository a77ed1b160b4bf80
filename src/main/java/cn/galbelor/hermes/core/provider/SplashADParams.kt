/*
 * Carries the inputs for one splash ad request as a data class derived from BaseADParams, pairing
 * slot info and config with weak references to an Activity and a ViewGroup.
 */
package cn.galbelor.hermes.core.provider

import android.app.Activity
import android.view.ViewGroup
import androidx.annotation.Keep
import cn.galbelor.hermes.core.BaseADParams
import cn.galbelor.hermes.core.model.ADDSPConfig
import cn.galbelor.hermes.core.model.ADHotAreaConfig
import cn.galbelor.hermes.core.model.ADSlotInfo
import cn.galbelor.hermes.core.model.ADTextConfig
import java.lang.ref.WeakReference

/**
 * Both weak references can return null from get() once their targets are collected, so consumers
 * must check them; skip and hotArea are optional, and timeout is a Long with no unit fixed here.
 */
@Keep
data class SplashADParams(
    val activityRef: WeakReference<Activity>,
    val containerRef: WeakReference<ViewGroup>,
    val info: ADSlotInfo,
    val alias: String,
    val uuid: String,
    val config: ADDSPConfig,
    val skip: ADTextConfig?,
    val timeout: Long,
    val hotArea: ADHotAreaConfig?
) : BaseADParams()
