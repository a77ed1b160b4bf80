// Stand-in for the Tencent GDT ad SDK: a reward video. loadAD() answers on the main thread (an error
// for an empty slot id); showAD() lays a plain panel with the slot id and a countdown over the
// activity. When the 15 seconds have played it reports completion and the reward (for the verified
// user), and its close button closes it; tapping the panel is a click.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.AdPanel;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions verification;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** The older SDKs' form, which also names the app id. */
    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this(context, posId, listener);
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        verification = options;
    }

    public void loadAD() {
        AdPanel.MAIN.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onError(new AdError(4001, "empty posId"));
                return;
            }
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        AdPanel panel = new AdPanel(activity, "广点通激励视频 " + posId);
        panel.setOnClickListener(v -> listener.onADClick());
        activity.addContentView(panel, new ViewGroup.LayoutParams(-1, -1));
        listener.onADShow();
        listener.onADExpose();
        panel.playThenClose(AdPanel.VIDEO_SECONDS, this::played, listener::onADClose);
    }

    private void played() {
        listener.onVideoComplete();
        Map<String, Object> reward = new HashMap<>();
        reward.put("transId", posId + "-" + System.currentTimeMillis());
        if (verification != null) {
            reward.put("userId", verification.userId);
            reward.put("extra", verification.customData);
        }
        listener.onReward(reward);
    }
}
