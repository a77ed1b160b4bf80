package com.lenovo.sdk.ads.nativ;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lenovo.sdk.ads.AdEventListener;
import com.lenovo.sdk.ads.NativeAdItem;

import java.util.List;

/**
 * A loaded native ad as the host renders it: bindAdToView gives the view to add to the host's
 * layout, holding the host's ad container, wired so that the ad's show and the taps on the click
 * views reach the listener (the one it was made with, or the one set later).
 */
public class LXNativeRenderData {
    private final NativeAdItem item;
    private AdEventListener listener;

    public LXNativeRenderData(NativeAdItem item, AdEventListener listener) {
        this.item = item;
        this.listener = listener;
    }

    public View bindAdToView(ViewGroup container, List<View> clickViews, FrameLayout.LayoutParams params) {
        FrameLayout adView = new FrameLayout(container.getContext());
        adView.addView(container);
        item.bindView(adView, clickViews, listener);
        return adView;
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
        item.adListener = listener;
    }
}
