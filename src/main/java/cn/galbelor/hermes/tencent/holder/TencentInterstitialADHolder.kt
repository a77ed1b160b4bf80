/*
 * Shows a GDT interstitial ad and passes the events published on its relay to onADEvent. The
 * subscription is made before show, and destroy disposes it.
 */
package cn.galbelor.hermes.tencent.holder

import android.app.Activity
import android.app.Application
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.holder.InterstitialADHolder
import cn.galbelor.hermes.core.provider.ADProvider
import cn.galbelor.hermes.core.provider.DeviceInfoProvider
import cn.galbelor.hermes.core.tracker.GlobalADEventTracker
import cn.galbelor.hermes.tencent.TencentInterstitialAD
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

/** Shows a GDT interstitial ad over the activity; its events reach the holder's callback. */
class TencentInterstitialADHolder(
    application: Application,
    provider: ADProvider,
    globalADEventTracker: GlobalADEventTracker?,
    deviceInfoProvider: DeviceInfoProvider?
) : InterstitialADHolder(provider, globalADEventTracker) {

    /**
     * clear() disposes every subscription but leaves the composite usable, so a later render can
     * subscribe again.
     */
    private val disposables = CompositeDisposable()

    override fun onRender(ad: HermesAD.InterstitialAD, activityRef: WeakReference<Activity>) {
        val activity = activityRef.get() ?: return
        if (ad is TencentInterstitialAD) {
            // The relay is a PublishRelay and replays nothing. Subscribing after show would lose
            // events sent while the ad opens.
            disposables.add(ad.events.subscribe(::onADEvent))
            ad.data.show(activity)
        }
    }

    override fun destroy() {
        disposables.clear()
        super.destroy()
    }
}
