/*
 * Turns a custom click on a HermesTouchRelativeLayout into an ADEvent.Click.Custom on the given
 * PangleDrawADHolder. The event carries the holder's current impression time and the last event
 * info recorded for the wrapped view.
 */
package cn.galbelor.hermes.pangle.holder

import android.view.View
import cn.galbelor.hermes.core.ActivityCallbackBinder
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.ui.HermesTouchRelativeLayout

class CustomClickListener(
    private val view: View, private val holder: PangleDrawADHolder
) : HermesTouchRelativeLayout.ClickListener {
    override fun onClick() {
        val impressionTime = holder.impressionTime()
        if (3 >= HLogger.loggerLevel.invoke()) {
            HLogger.log(3, "Hermes", "AdExposureTracker click custom $impressionTime")
        }
        holder.onADEvent(
            ADEvent.Click.Custom(
                duration = impressionTime,
                eventInfo = ActivityCallbackBinder.getLastEventInfoWithView(
                    view
                )
            )
        )
    }
}
