/*
 * Renders a reward video in the same way: the listener is set before showRewardVideoAd is called,
 * each SDK callback becomes an ADEvent, play start counts as the impression, and the reward check
 * is sent as Reward.Verify.
 */
package cn.galbelor.hermes.kuaishou.holder

import android.app.Activity
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.EndReason
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.holder.RewardADHolder
import cn.galbelor.hermes.core.provider.ADProvider
import cn.galbelor.hermes.core.tracker.GlobalADEventTracker
import cn.galbelor.hermes.kuaishou.KuaishouReward
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsVideoPlayConfig
import java.lang.ref.WeakReference

/** Plays a Kuaishou reward video over the activity; the SDK's callbacks become the holder's events. */
class KuaishouRewardADHolder(provider: ADProvider, globalADEventTracker: GlobalADEventTracker?) :
    RewardADHolder(provider, globalADEventTracker) {

    override fun onRender(ad: HermesAD.Reward, activityRef: WeakReference<Activity>) {
        // An activity that has been collected, or an ad of another type, ends the render without
        // any event.
        val activity = activityRef.get() ?: return
        if (ad !is KuaishouReward) return
        ad.data.setRewardAdInteractionListener(object : KsRewardVideoAd.RewardAdInteractionListener {
            override fun onAdClicked() = onADEvent(ADEvent.Click.SDK.View(impressionTime()))
            override fun onPageDismiss() = onADEvent(ADEvent.Dismiss.SDK(EndReason.Normal.Close, impressionTime()))
            override fun onVideoPlayError(code: Int, extra: Int) = onADEvent(ADEvent.Error(Throwable("code: $code, extra: $extra")))
            override fun onVideoPlayEnd() = onADEvent(ADEvent.Media.Video.PlayEnd)
            override fun onVideoPlayStart() = onADEvent(ADEvent.Impression.SDK.Show(impressionTime()))
            // The verify event carries a fixed 1.
            override fun onRewardVerify() = onADEvent(ADEvent.Reward.Verify(1))
            // Skipping to the end sends no event, and the play duration is dropped.
            override fun onVideoSkipToEnd(playDuration: Long) {}
        })
        // The video is always shown in portrait.
        ad.data.showRewardVideoAd(activity, KsVideoPlayConfig.Builder().showLandscape(false).build())
    }
}
