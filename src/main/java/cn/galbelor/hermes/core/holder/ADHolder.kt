/*
 * Base for ad holders: it forwards ad events to one optional callback, keeps the host context only
 * weakly, and measures how long an impression has lasted. Subclasses feed events through
 * onADEvent. A Show event starts the impression timer that impressionTime reads, and destroy drops
 * both the context and the callback.
 */
package cn.galbelor.hermes.core.holder

import android.content.Context
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.Keep
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.Callback
import cn.galbelor.hermes.core.provider.ADProvider
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicLong

@Keep
abstract class ADHolder(open val provider: ADProvider) {
    private var eventCallback: Callback<ADEvent>? = null

    private var context: WeakReference<Context>? = null
    /**
     * Holds the wall-clock millis of the latest Show event, or -1 until the first Show; each later
     * Show restarts it.
     */
    private val impressionStartTimer = AtomicLong(-1)

    interface ViewProvider<V : View> {
        fun getView(): V

        /** The provider holders' name for [getView]. */
        fun delegate(): V = getView()
    }

    /**
     * Default ViewProvider that only returns the view it wraps.
     */
    class ViewDelegate<V : View>(private val view: V) :
        ViewProvider<V> {
        override fun getView(): V = view
    }

    open fun resume() {
    }

    open fun pause() {
    }

    @CallSuper
    open fun destroy() {
        // Clears the weak reference in place; the wrapper stays until attachContext replaces it.
        detachContext()
        eventCallback = null
    }

    @CallSuper
    open fun onADEvent(event: ADEvent) {
        // The callback sees the event before the timer is updated.
        eventCallback?.invoke(event)
        if (event is ADEvent.Show) {
            impressionStartTimer.set(System.currentTimeMillis())
        }
    }

    fun attachContext(context: Context) {
        this.context = WeakReference(context)
    }

    fun detachContext() {
        context?.clear()
    }

    // Without an attached context the exception is returned, not thrown.
    fun context(): Any {
        return context?.get() ?: IllegalStateException("The holder doesn't attach any context yet!!")
    }

    fun impressionTime(): Long {
        val duration = impressionStartTimer.get()
        // For example, a Show at 1000 ms read at 4500 ms gives 3500; with no Show yet the result
        // is -1.
        return if (duration >= 0) System.currentTimeMillis() - duration else -1
    }

    open fun <V : View> delegate(view: V): ViewProvider<V> {
        return ViewDelegate(view)
    }

    fun setADEventCallback(callback: Callback<ADEvent>) {
        this.eventCallback = callback
    }
}
