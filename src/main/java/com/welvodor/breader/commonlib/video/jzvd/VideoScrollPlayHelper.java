package com.welvodor.breader.commonlib.video.jzvd;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

/**
 * Plays the first video of a list that shows whole once scrolling stopped (the one playing goes
 * on), and stops the playing one when none shows whole.
 */
public final class VideoScrollPlayHelper {
    private VideoScrollPlayHelper() {
    }

    /** videoViewId: the player's id in a row; the rows firstVisible to lastVisible are looked at. */
    public static void onScrollPlayVideo(RecyclerView recyclerView, int videoViewId, int firstVisible, int lastVisible) {
        Rect rect = new Rect();
        for (int i = 0; i <= lastVisible - firstVisible && i < recyclerView.getChildCount(); i++) {
            View player = recyclerView.getChildAt(i).findViewById(videoViewId);
            if (player instanceof Jzvd && player.isShown() && player.getLocalVisibleRect(rect)
                    && rect.height() == player.getHeight()) {
                if (player != Jzvd.CURRENT_JZVD) {
                    ((Jzvd) player).startVideo();
                }
                return;
            }
        }
        Jzvd.releaseAllVideos();
    }
}
