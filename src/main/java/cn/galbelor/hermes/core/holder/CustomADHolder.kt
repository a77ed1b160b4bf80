/*
 * Shows a custom ad once both its data and a target activity are known. Two BehaviorRelays hold
 * the latest ad and a weak activity reference, and combineLatest pairs them. The pair is emitted
 * once both relays have a value, and again whenever either one gets a new value. Each emission
 * attaches the activity as context, sends Show, then calls onRender. Events also go to the global
 * tracker when ad data exists, and the activity's lifecycle hook ends in destroy.
 */
package cn.galbelor.hermes.core.holder

import android.app.Activity
import androidx.annotation.CallSuper
import androidx.annotation.Keep
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.provider.ADProvider
import cn.galbelor.hermes.core.tracker.GlobalADEventTracker
import cn.galbelor.hermes.core.util.LifecycleAutoDisposable
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import java.lang.ref.WeakReference

@Keep
abstract class CustomADHolder(
    provider: ADProvider,
    private val globalADEventTracker: GlobalADEventTracker?
) : ADHolder(provider) {

    private val dataRelay = BehaviorRelay.create<HermesAD.Custom>()
    private val activityRelay = BehaviorRelay.create<WeakReference<Activity>>()
    private val disposable = CompositeDisposable()

    init {
        dataRelay.apply {
            // Both relays start empty, so nothing is emitted during construction and the
            // overridden onADEvent only runs after all fields exist.
            disposable.add(
                Observable.combineLatest(this, activityRelay, CustomDataZipper)
                    .subscribe { (item, activityRef) ->
                        activityRef.get()?.let {
                            attachContext(it)
                        }
                        // Show is sent before onRender so the impression timer and tracker record
                        // the impression first; a repeat emission sends Show again and restarts
                        // the timer.
                        onADEvent(ADEvent.Show)
                        onRender(item, activityRef)
                    }
            )
        }
    }

    fun render(activity: Activity) {
        activityRelay.accept(WeakReference(activity))
        // destroy is handed to LifecycleAutoDisposable for this activity, so the holder cleans up
        // through that hook without an explicit call.
        LifecycleAutoDisposable.register(activity) {
            destroy()
        }
    }

    fun setData(ad: HermesAD.Custom) {
        dataRelay.accept(ad)
    }

    abstract fun onRender(ad: HermesAD.Custom, activityRef: WeakReference<Activity>)

    override fun onADEvent(event: ADEvent) {
        super.onADEvent(event)
        // Events that arrive before setData are passed to the callback only, not tracked.
        dataRelay.value?.let {
            globalADEventTracker?.track(it, event)
        }
    }

    @CallSuper
    override fun destroy() {
        // The ad object is destroyed first, then the activity reference, then the base cleanup;
        // the relays still hold these values afterward.
        dataRelay.value?.destroy()
        activityRelay.value?.clear()
        super.destroy()
    }

    val data: HermesAD.Custom?
        get() {
            return dataRelay.value
        }

    /**
     * Pairs the latest ad with the latest activity reference for the subscriber.
     */
    private object CustomDataZipper :
        BiFunction<HermesAD.Custom, WeakReference<Activity>, Pair<HermesAD.Custom, WeakReference<Activity>>> {
        override fun apply(
            ad: HermesAD.Custom,
            activity: WeakReference<Activity>
        ): Pair<HermesAD.Custom, WeakReference<Activity>> {
            return ad to activity
        }
    }
}
