/*
 * Renders a loaded interstitial by first attaching an interaction listener and then showing the
 * video in portrait over the given activity, so each SDK callback from the start of playback maps
 * to an ADEvent through onADEvent.
 */
package cn.galbelor.hermes.kuaishou.holder

import android.app.Activity
import android.app.Application
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.EndReason
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.holder.InterstitialADHolder
import cn.galbelor.hermes.core.provider.ADProvider
import cn.galbelor.hermes.core.provider.DeviceInfoProvider
import cn.galbelor.hermes.core.tracker.GlobalADEventTracker
import cn.galbelor.hermes.kuaishou.KuaishouInterstitial
import com.kwad.sdk.api.KsFullScreenVideoAd
import com.kwad.sdk.api.KsVideoPlayConfig
import java.lang.ref.WeakReference

/** Plays a Kuaishou interstitial (full-screen video) over the activity; its callbacks become events. */
class KuaishouInterstitialADHolder(
    application: Application,
    provider: ADProvider,
    globalADEventTracker: GlobalADEventTracker?,
    deviceInfoProvider: DeviceInfoProvider?
) : InterstitialADHolder(provider, globalADEventTracker) {

    override fun onRender(ad: HermesAD.InterstitialAD, activityRef: WeakReference<Activity>) {
        // If the activity is gone or the ad belongs to another network, nothing is shown and no
        // event is sent.
        val activity = activityRef.get() ?: return
        if (ad !is KuaishouInterstitial) return
        ad.data.setFullScreenVideoAdInteractionListener(object : KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
            override fun onAdClicked() = onADEvent(ADEvent.Click.SDK.View(impressionTime()))
            // Any closing of the page is reported as a normal close.
            override fun onPageDismiss() = onADEvent(ADEvent.Dismiss.SDK(EndReason.Normal.Close, impressionTime()))
            override fun onVideoPlayError(code: Int, extra: Int) = onADEvent(ADEvent.Error(Throwable("code: $code, extra: $extra")))
            override fun onVideoPlayEnd() = onADEvent(ADEvent.Media.Video.PlayEnd)
            // The impression is counted when the video starts playing, not when the page opens.
            override fun onVideoPlayStart() = onADEvent(ADEvent.Impression.SDK.Show(impressionTime()))
            // Skipping sends no event of its own.
            override fun onSkippedVideo() {}
        })
        ad.data.showFullScreenVideoAd(activity, KsVideoPlayConfig.Builder().showLandscape(false).build())
    }
}
