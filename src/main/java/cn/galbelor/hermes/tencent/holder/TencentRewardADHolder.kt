/*
 * Plays a GDT reward video and passes the events published on its relay to onADEvent. The
 * subscription is made before showAD, and destroy disposes it.
 */
package cn.galbelor.hermes.tencent.holder

import android.app.Activity
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.holder.RewardADHolder
import cn.galbelor.hermes.core.provider.ADProvider
import cn.galbelor.hermes.core.tracker.GlobalADEventTracker
import cn.galbelor.hermes.tencent.TencentRewardAD
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

/** Plays a GDT reward video over the activity; its events reach the holder's callback. */
class TencentRewardADHolder(provider: ADProvider, globalADEventTracker: GlobalADEventTracker?) :
    RewardADHolder(provider, globalADEventTracker) {

    private val disposables = CompositeDisposable()

    override fun onRender(ad: HermesAD.Reward, activityRef: WeakReference<Activity>) {
        val activity = activityRef.get() ?: return
        if (ad is TencentRewardAD) {
            // Subscribed before showAD because the relay replays nothing to late subscribers.
            disposables.add(ad.events.subscribe(::onADEvent))
            ad.data.showAD(activity)
        }
    }

    override fun destroy() {
        disposables.clear()
        super.destroy()
    }
}
