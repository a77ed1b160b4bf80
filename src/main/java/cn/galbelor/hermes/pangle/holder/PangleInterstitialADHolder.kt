/*
 * Shows a Pangle full-screen video and maps its callbacks to holder events. Show becomes an
 * impression, a bar click becomes a view click, close becomes a normal-close dismiss, and
 * completion becomes a play-end media event. The listener is set before showFullScreenVideoAd so
 * that callbacks fired while the ad opens reach it.
 */
package cn.galbelor.hermes.pangle.holder

import android.app.Activity
import android.app.Application
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.EndReason
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.holder.InterstitialADHolder
import cn.galbelor.hermes.core.provider.ADProvider
import cn.galbelor.hermes.core.provider.DeviceInfoProvider
import cn.galbelor.hermes.core.tracker.GlobalADEventTracker
import cn.galbelor.hermes.pangle.PangleInterstitialAD
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import java.lang.ref.WeakReference

/** Plays a Pangle interstitial (full-screen video) over the activity; its callbacks become events. */
class PangleInterstitialADHolder(
    application: Application,
    provider: ADProvider,
    globalADEventTracker: GlobalADEventTracker?,
    deviceInfoProvider: DeviceInfoProvider?
) : InterstitialADHolder(provider, globalADEventTracker) {

    override fun onRender(ad: HermesAD.InterstitialAD, activityRef: WeakReference<Activity>) {
        // If the activity was collected or the ad is from another network, nothing is shown and no
        // event is sent.
        val activity = activityRef.get() ?: return
        if (ad !is PangleInterstitialAD) return
        ad.data.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdShow() = onADEvent(ADEvent.Impression.SDK.Show(impressionTime()))
            override fun onAdVideoBarClick() = onADEvent(ADEvent.Click.SDK.View(impressionTime()))
            override fun onAdClose() = onADEvent(ADEvent.Dismiss.SDK(EndReason.Normal.Close, impressionTime()))
            override fun onVideoComplete() = onADEvent(ADEvent.Media.Video.PlayEnd)
            // Skipping sends no event of its own.
            override fun onSkippedVideo() {}
        })
        ad.data.showFullScreenVideoAd(activity)
    }
}
