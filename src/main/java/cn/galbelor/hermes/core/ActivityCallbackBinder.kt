package cn.galbelor.hermes.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.Window
import unnamed.ADActionEvent
import java.lang.reflect.Proxy
import java.util.WeakHashMap

/**
 * What the SDK remembers of the user's interaction with ads: the last touch down and up in each
 * activity that shows an ad (bindActivityCallback), read for an ad view as its click's touch info.
 */
object ActivityCallbackBinder {
    /** Whether the start of an ad app's download is reported (ADEventReport.reportDownload). */
    @JvmStatic
    var enableDownloadReport = true

    /** The last ad click, recorded by the global tracker; the deeplink report reuses its ids. */
    @JvmStatic
    var lastAdClick: ADActionEvent<*>? = null

    /** A touch: when, and where on the screen. */
    private class Touch(val time: Long, val x: Float, val y: Float)

    private class Touches {
        var down: Touch? = null
        var up: Touch? = null
    }

    private val touches = WeakHashMap<Activity, Touches>()

    /** Records the touches in the activity that shows [holder]. */
    @JvmStatic
    fun bindActivityCallback(holder: View) {
        activityOf(holder.context)?.let { bindActivityCallback(it) }
    }

    /** Records the touches in [activity] from now on (once per activity). */
    @JvmStatic
    fun bindActivityCallback(activity: Activity) {
        val window = activity.window ?: return
        if (touches.containsKey(activity)) return
        val record = Touches()
        touches[activity] = record
        val original = window.callback
        window.callback = Proxy.newProxyInstance(
            Window.Callback::class.java.classLoader, arrayOf(Window.Callback::class.java)
        ) { _, method, args ->
            if (method.name == "dispatchTouchEvent") {
                val event = args[0] as MotionEvent
                val touch = Touch(SystemClock.uptimeMillis(), event.rawX, event.rawY)
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> record.down = touch
                    MotionEvent.ACTION_UP -> record.up = touch
                }
            }
            method.invoke(original, *(args ?: emptyArray()))
        } as Window.Callback
    }

    /** The last touch in [view]'s activity, seen from the view; null before any touch. */
    @JvmStatic
    fun getLastEventInfoWithView(view: View): HermesEventInfo? {
        val record = activityOf(view.context)?.let { touches[it] } ?: return null
        val down = record.down ?: return null
        val rect = Rect()
        val visible = view.getGlobalVisibleRect(rect)
        val up = record.up
        return HermesEventInfo(
            SystemClock.uptimeMillis() - down.time,
            visible && rect.contains(down.x.toInt(), down.y.toInt()),
            up != null && visible && rect.contains(up.x.toInt(), up.y.toInt()),
            down.x.toLong(), down.y.toLong(), up?.x?.toLong(), up?.y?.toLong()
        )
    }

    private fun activityOf(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }
}
