/*
 * Forwards splash clicks and shows to the SplashAdCallback held by SplashLoadListener. A skip and
 * the end of the display time are both reported as onAdClose. Nothing is sent when the callback is
 * null.
 */
package com.welvodor.breader.csjad;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashInteractionListener implements TTSplashAd.AdInteractionListener {
    final SplashLoadListener outer;

    SplashInteractionListener(SplashLoadListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAdClicked(View view, int type) {
        if (outer.listener != null) {
            outer.listener.onAdClick();
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        if (outer.listener != null) {
            outer.listener.onAdShow();
        }
    }

    @Override
    public void onAdSkip() {
        if (outer.listener != null) {
            outer.listener.onAdClose();
        }
    }

    @Override
    public void onAdTimeOver() {
        if (outer.listener != null) {
            outer.listener.onAdClose();
        }
    }
}
