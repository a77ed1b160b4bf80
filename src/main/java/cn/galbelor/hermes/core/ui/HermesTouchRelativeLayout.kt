/*
 * A RelativeLayout that feeds the touch events reaching onInterceptTouchEvent into a
 * GestureDetector and calls the registered ClickListener on each single tap-up, while interception
 * and its own touch handling stay those of RelativeLayout. The detector's return value is ignored,
 * so feeding it does not change which view consumes the event, and child views still receive their
 * taps.
 */
package cn.galbelor.hermes.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.RelativeLayout

import cn.galbelor.hermes.core.log.HLogger

class HermesTouchRelativeLayout : RelativeLayout {

    interface ClickListener {
        fun onClick()
    }

    private var clickListener: ClickListener? = null

    val gestureDetector = GestureDetector(context, GestureListener())

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * An IllegalArgumentException from the detector or the superclass is printed and the event is
     * reported as not intercepted.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            gestureDetector.onTouchEvent(ev)
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            false
        }
    }

    fun setHermesClickListener(listener: ClickListener) {
        this.clickListener = listener
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onContextClick(e: MotionEvent?): Boolean {
            return super.onContextClick(e)
        }

        override fun onDoubleTap(e: MotionEvent?): Boolean {
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
            if (3 >= HLogger.loggerLevel.invoke()) {
                HLogger.log(3, "Hermes", "AdExposureTracker click custom $e")
            }
            return true
        }

        /**
         * The click fires here, on the up of a tap, rather than in onSingleTapConfirmed, so it
         * does not wait for the double-tap timeout; with no listener set the tap is ignored.
         */
        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            if (3 >= HLogger.loggerLevel.invoke()) {
                HLogger.log(3, "Hermes", "AdExposureTracker onSingleTapUp")
            }
            clickListener?.onClick()
            return super.onSingleTapUp(e)
        }
    }
}
