// Stand-in for the Xiaomi MiMo ad SDK: a reward video. loadAd() answers on the main thread (a
// failure for an empty tag id); showAd() lays a plain panel over the activity, reports its start,
// completion after 15 seconds, and its dismissal when its close button is tapped; a tap on the
// panel is a click.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class RewardVideoAd {
    public interface RewardVideoLoadListener {
        void onAdLoadSuccess();

        void onAdRequestSuccess();

        void onAdLoadFailed(int errorCode, String message);
    }

    public interface RewardVideoInteractionListener {
        void onVideoPause();

        void onAdPresent();

        void onAdDismissed();

        void onVideoStart();

        void onVideoComplete();

        void onPicAdEnd();

        void onAdClick();

        void onAdFailed(String message);
    }

    private String tagId;

    public void loadAd(String tagId, RewardVideoLoadListener listener) {
        this.tagId = tagId;
        MimoSdk.MAIN.post(() -> {
            String refused = MimoSdk.refuse(tagId);
            if (refused != null) {
                listener.onAdLoadFailed(-1, refused);
                return;
            }
            listener.onAdRequestSuccess();
            listener.onAdLoadSuccess();
        });
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        FrameLayout panel = new FrameLayout(activity);
        panel.addView(MimoSdk.panel(activity, "小米激励视频 " + tagId));
        TextView close = new TextView(activity);
        panel.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        panel.setOnClickListener(v -> listener.onAdClick());
        activity.addContentView(panel, new ViewGroup.LayoutParams(-1, -1));
        listener.onAdPresent();
        listener.onVideoStart();
        MimoSdk.MAIN.postDelayed(() -> {
            listener.onVideoComplete();
            close.setText("关闭");
            close.setOnClickListener(v -> {
                ((ViewGroup) panel.getParent()).removeView(panel);
                listener.onAdDismissed();
            });
        }, 15000);
    }
}
