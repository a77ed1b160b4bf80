/*
 * Passes each touch through the three standard dispatch stages unchanged, logging the event first
 * only when HLogger's level is at or below Log.DEBUG.
 */
package cn.galbelor.hermes.core.ui

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import cn.galbelor.hermes.core.log.HLogger

/**
 * Hermes 容器专用 ViewGroup，记录触摸事件分发日志
 */
class HermesConstrainLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Runs first for every event, before interception or dispatch to children.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (Log.DEBUG >= HLogger.loggerLevel()) {
            HLogger.log(Log.DEBUG, "Hermes", "dispatchTouchEvent：$ev")
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Only logs; the superclass still decides whether children get the event.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (Log.DEBUG >= HLogger.loggerLevel()) {
            HLogger.log(Log.DEBUG, "Hermes", "onInterceptTouchEvent：$ev")
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Reached only when no child consumed the event or this layout intercepted it.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (Log.DEBUG >= HLogger.loggerLevel()) {
            HLogger.log(Log.DEBUG, "Hermes", "onTouchEvent：$ev")
        }
        return super.onTouchEvent(ev)
    }
}
