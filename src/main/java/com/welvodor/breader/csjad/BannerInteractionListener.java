/*
 * Forwards banner clicks and shows from the SDK to the BannerAdCallback held by the
 * BannerLoadListener that created it. The view and type arguments are ignored, and nothing is sent
 * when that callback is null.
 */
package com.welvodor.breader.csjad;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTBannerAd;

class BannerInteractionListener implements TTBannerAd.AdInteractionListener {
    final BannerLoadListener outer;

    BannerInteractionListener(BannerLoadListener outer) {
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
}
