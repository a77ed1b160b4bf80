// Stand-in for the GroMore mediation SDK: a full-screen video of an ad unit. The load answers on
// the main thread (a failure for an empty id or before the settings have loaded); shown, it lays a
// plain panel over the activity, reports completion after 15 seconds, and its close button closes
// it; a tap on the panel is a click.
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.base.TTLoadBase;
import com.bytedance.msdk.api.reward.TTRewardAd;

public class TTFullVideoAd extends TTLoadBase {
    public TTFullVideoAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void loadFullAd(AdSlot slot, TTFullVideoAdLoadCallback callback) {
        TTMediationAdSdk.MAIN.post(() -> {
            AdError refused = TTMediationAdSdk.refuse(adUnitId);
            if (refused != null) {
                callback.onFullVideoLoadFail(refused);
                return;
            }
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        });
    }

    public void showFullAd(Activity activity, TTFullVideoAdListener listener) {
        TTRewardAd.play(activity, "聚合全屏视频 " + adUnitId, listener::onFullVideoAdShow, listener::onFullVideoAdClick,
                listener::onVideoComplete, listener::onFullVideoAdClosed);
    }
}
