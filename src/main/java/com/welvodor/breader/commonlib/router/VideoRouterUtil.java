package com.welvodor.breader.commonlib.router;

import android.content.Intent;

import com.melrevia.common.CommonApp;

/**
 * Opens the short-drama screens.
 */
public final class VideoRouterUtil {
    /** Opens the drama player; its screen answers this action. */
    public static final String ACTION_VIDEO_PLAY = "com.welvodor.breader.action.VIDEO_PLAY";

    private VideoRouterUtil() {
    }

    /**
     * Plays a drama from the episode the user watched last; path tells where it was opened from
     * (the player's extras "mVideoResourceId" and "mPath").
     */
    public static void startNewVideoActivity(String videoResourceId, String path) {
        Intent intent = new Intent(ACTION_VIDEO_PLAY)
                .setPackage(CommonApp.globalContext.getPackageName())
                .putExtra("mVideoResourceId", videoResourceId)
                .putExtra("mPath", path)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CommonApp.globalContext.startActivity(intent);
    }
}
