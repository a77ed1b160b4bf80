package com.welvodor.breader.commonlib.advertisement.luckyPrize.tasks;

import android.app.Activity;

import com.welvodor.breader.commonlib.advertisement.rewardvideo.RewardVideoManager;
import com.welvodor.breader.commonlib.external.ActivityStack;

/**
 * Plays a lucky-prize task's reward video on the top screen and reports how long it was watched.
 */
public final class LuckyPrizeVideoManager {
    private static final LuckyPrizeVideoManager INSTANCE = new LuckyPrizeVideoManager();

    public interface VideoPlayCallback {
        /** Both in seconds. */
        void onVideoPlayComplete(int watchTime, int length);

        void onAdError();
    }

    private LuckyPrizeVideoManager() {
    }

    public static LuckyPrizeVideoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Plays the video of adPos (or of backupAdPos when adPos has no ad); with no screen to play
     * on, or no ad, the callback gets onAdError.
     */
    public void playRewardVideo(int adPos, int backupAdPos, VideoPlayCallback callback) {
        Activity activity = ActivityStack.getStack().empty() ? null : ActivityStack.getStack().peek();
        if (activity == null || activity.isFinishing()) {
            callback.onAdError();
            return;
        }
        int length = (int) (RewardVideoManager.PLAY_MILLIS / 1000);
        RewardVideoManager.getInstance().loadVideo(adPos, backupAdPos, false, activity, new RewardVideoManager.LoadCallback() {
            @Override
            public void isSuccess() {
                callback.onVideoPlayComplete(length, length);
            }

            @Override
            public void onNoAd() {
                callback.onAdError();
            }
        });
    }
}
