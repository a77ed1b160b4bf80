// Stand-in for the GroMore mediation SDK: a reward video of an ad unit. The load answers on the
// main thread (a failure for an empty id or before the settings have loaded); shown, it lays a plain
// panel over the activity, reports completion and the reward after 15 seconds, and its close
// button closes it; a tap on the panel is a click.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.base.TTLoadBase;

import standin.StandInPanel;

public class TTRewardAd extends TTLoadBase {
    public TTRewardAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void loadRewardAd(AdSlot slot, TTRewardedAdLoadCallback callback) {
        TTMediationAdSdk.MAIN.post(() -> {
            AdError refused = TTMediationAdSdk.refuse(adUnitId);
            if (refused != null) {
                callback.onRewardVideoLoadFail(refused);
                return;
            }
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        play(activity, "聚合激励视频 " + adUnitId, listener::onRewardedAdShow, listener::onRewardClick, () -> {
            listener.onVideoComplete();
            listener.onRewardVerify(() -> true);
        }, listener::onRewardedAdClosed);
    }

    /** Plays a plain video panel over the activity: show, a click per tap, the end after 15 s, then close. */
    public static void play(Activity activity, String text, Runnable show, Runnable click, Runnable end, Runnable close) {
        StandInPanel panel = TTMediationAdSdk.panel(activity, text);
        panel.setOnClickListener(v -> click.run());
        activity.addContentView(panel, new ViewGroup.LayoutParams(-1, -1));
        show.run();
        panel.playThenClose(StandInPanel.VIDEO_SECONDS, end, close);
    }
}
