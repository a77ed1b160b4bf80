/*
 * Callback contract that receives an ad event together with the HermesAD it belongs to.
 */
package cn.galbelor.hermes.core.tracker

import androidx.annotation.Keep
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.HermesAD

@Keep
interface GlobalADEventTracker {
    fun track(ad: HermesAD, event: ADEvent)
}
