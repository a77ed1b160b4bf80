/*
 * A FrameLayout that writes each touch event to HLogger at the dispatch, intercept and touch
 * stages, then hands it to FrameLayout unchanged, so touch routing is the same as in a plain
 * FrameLayout.
 */
package cn.galbelor.hermes.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import cn.galbelor.hermes.core.log.HLogger

class HermesFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Logs only while HLogger.loggerLevel yields 3 or less; the level is invoked afresh on
        // every event.
        if (3 >= HLogger.loggerLevel.invoke()) {
            HLogger.log(3, "Hermes", "dispatchTouchEvent：$ev")
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (3 >= HLogger.loggerLevel.invoke()) {
            HLogger.log(3, "Hermes", "onInterceptTouchEvent：$ev")
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (3 >= HLogger.loggerLevel.invoke()) {
            HLogger.log(3, "Hermes", "onTouchEvent：$event")
        }
        return super.onTouchEvent(event)
    }
}
