package com.welvodor.breader.commonlib.advertisement.rewardvideo;

import android.app.Activity;

import com.welvodor.breader.commonlib.advertisement.AdInfoManager;
import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.callback.VideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * Plays the reward video of an ad position on a screen through the ad layer: the position's code
 * position (of the ad server's levels) is fetched from its network by the loader and plays as soon
 * as it is loaded; the reward is reported once it has played to the end, once per play though a
 * network may tell the end twice. Closing it earlier gives no reward; a position without an ad, or
 * a failed video, plays nothing and says so.
 */
public final class RewardVideoManager {
    /** How long a reward video plays before it rewards, as the lucky prize counts it. */
    public static final long PLAY_MILLIS = 15_000;
    private static final RewardVideoManager INSTANCE = new RewardVideoManager();

    public interface RewardVideoCallback {
        void isSuccess();

        default void onNoAd() {
        }
    }

    public interface LoadCallback {
        void isSuccess();

        default void onNoAd() {
        }
    }

    private RewardVideoManager() {
    }

    public static RewardVideoManager getInstance() {
        return INSTANCE;
    }

    public void loadVideo(int adPos, Activity activity, RewardVideoCallback callback) {
        loadVideo(adPos, 0, false, activity, new LoadCallback() {
            @Override
            public void isSuccess() {
                callback.isSuccess();
            }

            @Override
            public void onNoAd() {
                callback.onNoAd();
            }
        });
    }

    /**
     * Plays the video of adPos, or of backupAdPos when adPos has no ad, on the activity (showLoading
     * is the caller's wish for a loading sign, which the networks' videos show themselves). Without
     * an activity nothing plays.
     */
    public void loadVideo(int adPos, int backupAdPos, boolean showLoading, Activity activity, LoadCallback callback) {
        if (activity == null) {
            return;
        }
        AdInfoBean.AdPosItem adPosItem = AdInfoManager.getInstance().getAdPosItemData(adPos);
        if (adPosItem == null && backupAdPos > 0) {
            adPosItem = AdInfoManager.getInstance().getAdPosItemData(backupAdPos);
        }
        if (adPosItem == null) {
            callback.onNoAd();
            return;
        }
        AdLoader.getInstance().attachVideoAd(activity, adPosItem, true, new VideoAdCallback() {
            private boolean rewarded;

            @Override
            public void onFetchSuccess(CachedVideoAd ad) {
            }

            @Override
            public void onFailed(int code, String msg, AdInfoBean.AdPosItem item) {
                callback.onNoAd();
            }

            @Override
            public void onPlayCompletion() {
                if (!rewarded) {
                    rewarded = true;
                    callback.isSuccess();
                }
            }
        });
    }
}
