/*
 * Builds a rounded-rectangle outline that covers the view's current bounds whenever the platform
 * asks for it.
 */
package com.welvodor.breader.commonlib.video.jzvd;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounds a view's corners (with clipToOutline) by a radius in dp.
 */
public class VideoOutlineProvider extends ViewOutlineProvider {
    private final float radiusDp;

    public VideoOutlineProvider(float radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // The radius is turned into pixels on each call, so 8 dp at density 2.75 gives 22 px.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radiusDp * view.getResources().getDisplayMetrics().density);
    }
}
