package com.welvodor.breader.commonlib.advertisement.rewardvideo;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.welvodor.breader.commonlib.R;

/**
 * Plays the reward video of an ad position on a screen and reports the reward once it has played
 * to the end. The ad networks' videos reach the app through the ad layer, which is not in the
 * build yet; until then the video is a plain placeholder that plays for {@link #PLAY_MILLIS}.
 * Closing it earlier gives no reward.
 */
public final class RewardVideoManager {
    public static final long PLAY_MILLIS = 15_000;
    private static final RewardVideoManager INSTANCE = new RewardVideoManager();

    public interface RewardVideoCallback {
        void isSuccess();
    }

    public interface LoadCallback {
        void isSuccess();
    }

    private RewardVideoManager() {
    }

    public static RewardVideoManager getInstance() {
        return INSTANCE;
    }

    public void loadVideo(int adPos, Activity activity, RewardVideoCallback callback) {
        Dialog video = new Dialog(activity);
        video.setContentView(R.layout.reward_video_layout);
        ((TextView) video.findViewById(R.id.reward_video_title)).setText(activity.getString(R.string.reward_video_title, adPos));
        TextView state = video.findViewById(R.id.reward_video_state);
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable played = () -> {
            state.setText(R.string.reward_video_rewarded);
            callback.isSuccess();
        };
        video.findViewById(R.id.reward_video_close).setOnClickListener(v -> video.dismiss());
        video.setOnDismissListener(d -> handler.removeCallbacks(played));
        handler.postDelayed(played, PLAY_MILLIS);
        video.show();
    }

    /**
     * Plays the video of adPos on the activity; backupAdPos (the ad layer's fallback position) and
     * showLoading are the ad layer's, which the placeholder video never needs. Without an activity
     * nothing plays.
     */
    public void loadVideo(int adPos, int backupAdPos, boolean showLoading, Activity activity, LoadCallback callback) {
        if (activity != null) {
            loadVideo(adPos, activity, callback::isSuccess);
        }
    }
}
