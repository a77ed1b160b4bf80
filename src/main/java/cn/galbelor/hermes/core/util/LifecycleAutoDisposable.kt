package cn.galbelor.hermes.core.util

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import cn.galbelor.hermes.core.log.HLogger
import java.lang.ref.WeakReference

/**
 * 描述：对于广告类，在宿主生命周期结束时，将其关闭。
 */

object LifecycleAutoDisposable {

    /**
     * Keyed by Activity class name and held weakly, holding the most recently registered observer
     * per Activity class, so the map never keeps it alive.
     */
    private val disposableMap = mutableMapOf<String, WeakReference<LifecycleObserver>>()

    fun register(activity: Activity, func: () -> Unit) {
        // Activities that are not a LifecycleOwner are left unregistered and func never runs.
        if (activity is LifecycleOwner) {
            val observer = object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    HLogger.d("Hermes", "Auto destroy!!")
                    func.invoke()
                }
            }.apply { disposableMap[activity.javaClass.name] = WeakReference(this) }
            with(activity) {
                // Removing before adding keeps the observer registered only once on this
                // lifecycle.
                lifecycle.removeObserver(observer)
                lifecycle.addObserver(observer)
            }
        }
    }
}
