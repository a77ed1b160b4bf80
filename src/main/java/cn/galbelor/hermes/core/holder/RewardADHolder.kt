/*
 * Renders a reward ad by pairing the latest ad data with a weak activity reference, calling
 * onRender on each combined emission after attaching the activity as context. Unlike the custom
 * and interstitial holders, the pairing sends no Show event. impressionTime therefore stays -1
 * until a Show reaches onADEvent some other way, for example from the subclass. Events go to the
 * base callback and, once data is set, to the global tracker. destroy releases the ad and the
 * activity reference.
 */
package cn.galbelor.hermes.core.holder

import android.app.Activity
import androidx.annotation.CallSuper
import androidx.annotation.Keep
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.Callback
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.provider.ADProvider
import cn.galbelor.hermes.core.tracker.GlobalADEventTracker
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import java.lang.ref.WeakReference

@Keep
abstract class RewardADHolder(
    provider: ADProvider,
    private val globalADEventTracker: GlobalADEventTracker?
) : ADHolder(provider) {

    private var eventCallback: Callback<ADEvent>? = null
    private val dataRelay = BehaviorRelay.create<HermesAD.Reward>()
    private val activityRelay = BehaviorRelay.create<WeakReference<Activity>>()
    private val disposable = CompositeDisposable()

    init {
        // Emission begins only after both setData and render have supplied a value, in either
        // order; each later value on either relay renders again.
        dataRelay.apply {
            disposable.add(
                Observable.combineLatest(this, activityRelay, RewardDataZipper)
                    .subscribe { (item, activityRef) ->
                        activityRef.get()?.let {
                            attachContext(it)
                        }
                        // No Show is sent before rendering here, so the global tracker records a
                        // Show only if one is passed to onADEvent.
                        onRender(item, activityRef)
                    }
            )
        }
    }

    fun render(activity: Activity) {
        activityRelay.accept(WeakReference(activity))
    }

    fun setData(ad: HermesAD.Reward) {
        dataRelay.accept(ad)
    }

    abstract fun onRender(ad: HermesAD.Reward, activityRef: WeakReference<Activity>)

    override fun onADEvent(event: ADEvent) {
        super.onADEvent(event)
        // Skipped for the tracker while no reward ad has been set.
        dataRelay.value?.let {
            globalADEventTracker?.track(it, event)
        }
    }

    // 主动销毁：在子类中，通过覆写该方法，并显式调用 super.destroy() 以达到手动管理类的生命周期
    @CallSuper
    override fun destroy() {
        // Order matters for subclasses: the ad is destroyed and the activity reference cleared
        // before the base drops the context and callback.
        dataRelay.value?.destroy()
        activityRelay.value?.clear()
        super.destroy()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : HermesAD.Reward> get(): T {
        // Unchecked cast to the caller's chosen subtype; the stored ad is not checked against T
        // here.
        return dataRelay.value as T
    }

    val data: HermesAD.Reward?
        get() {
            return dataRelay.value
        }

    private object RewardDataZipper :
        BiFunction<HermesAD.Reward, WeakReference<Activity>, Pair<HermesAD.Reward, WeakReference<Activity>>> {
        override fun apply(
            ad: HermesAD.Reward,
            activity: WeakReference<Activity>
        ): Pair<HermesAD.Reward, WeakReference<Activity>> {
            return ad to activity
        }
    }
}
