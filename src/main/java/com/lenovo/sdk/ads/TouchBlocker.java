/*
 * Consumes every touch on the view it is set on by returning true, so that view's own touch
 * handling never runs.
 */
package com.lenovo.sdk.ads;

import android.view.MotionEvent;
import android.view.View;

import com.lenovo.sdk.u.a.mc.LXMediaController;

// 触摸拦截器
public class TouchBlocker implements View.OnTouchListener {
    public final LXMediaController mediaController;
    public TouchBlocker(LXMediaController mediaController) {
        this.mediaController = mediaController;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
