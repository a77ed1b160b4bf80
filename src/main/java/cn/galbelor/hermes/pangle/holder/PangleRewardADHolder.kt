/*
 * Shows a Pangle reward video and maps its callbacks to holder events. The show, click, close and
 * play-end mapping is the same as the interstitial's, plus a video error event and a reward event.
 * The listener is set before showRewardVideoAd so that callbacks fired while the video opens reach
 * it.
 */
package cn.galbelor.hermes.pangle.holder

import android.app.Activity
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.EndReason
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.holder.RewardADHolder
import cn.galbelor.hermes.core.provider.ADProvider
import cn.galbelor.hermes.core.tracker.GlobalADEventTracker
import cn.galbelor.hermes.pangle.PangleReward
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import java.lang.ref.WeakReference

/** Plays a Pangle reward video over the activity; the SDK's callbacks become the holder's events. */
class PangleRewardADHolder(provider: ADProvider, globalADEventTracker: GlobalADEventTracker?) :
    RewardADHolder(provider, globalADEventTracker) {

    override fun onRender(ad: HermesAD.Reward, activityRef: WeakReference<Activity>) {
        // If the activity was collected or the ad is not a PangleReward, nothing is shown.
        val activity = activityRef.get() ?: return
        if (ad !is PangleReward) return
        ad.data.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() = onADEvent(ADEvent.Impression.SDK.Show(impressionTime()))
            override fun onAdVideoBarClick() = onADEvent(ADEvent.Click.SDK.View(impressionTime()))
            override fun onAdClose() = onADEvent(ADEvent.Dismiss.SDK(EndReason.Normal.Close, impressionTime()))
            override fun onVideoComplete() = onADEvent(ADEvent.Media.Video.PlayEnd)
            // The callback gives no error detail, so the event carries a fixed message.
            override fun onVideoError() = onADEvent(ADEvent.Error(Throwable("reward video error")))
            override fun onRewardVerify(verified: Boolean, amount: Int, name: String?, code: Int, msg: String?) {
                // Only a verified reward sends an event, and it carries the amount alone. For
                // example, verified with amount 10 gives Reward.Verify(10). An unverified result
                // sends nothing.
                if (verified) onADEvent(ADEvent.Reward.Verify(amount))
            }
            override fun onSkippedVideo() {}
        })
        ad.data.showRewardVideoAd(activity)
    }
}
