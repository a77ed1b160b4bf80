/*
 * Sets the shared flag the first time the observed activity pauses, which stops
 * SplashAdEventListener from emitting click dismissals. The observer detaches itself on pause or
 * destroy, so it acts at most once and never resets the flag.
 */
package cn.galbelor.hermes.tencent

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import java.util.concurrent.atomic.AtomicBoolean

internal class SplashLifecycleObserver(
    private val ab: AtomicBoolean, private val activity: Activity
) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        ab.set(true)
        (activity as LifecycleOwner).lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        (activity as LifecycleOwner).lifecycle.removeObserver(this)
    }
}
