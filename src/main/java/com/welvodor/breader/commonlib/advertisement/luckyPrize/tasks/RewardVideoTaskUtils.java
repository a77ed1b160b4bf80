package com.welvodor.breader.commonlib.advertisement.luckyPrize.tasks;

import com.melrevia.common.utils.CommonUtils;

/**
 * What a reward-video task does when its video fails.
 */
public final class RewardVideoTaskUtils {
    private RewardVideoTaskUtils() {
    }

    /** Tells the user the video failed; the task stays unrewarded. */
    public static void handleAdError(LuckyPrizeVideoManager.VideoPlayCallback callback) {
        CommonUtils.showToast("视频加载失败，请稍后再试");
    }
}
