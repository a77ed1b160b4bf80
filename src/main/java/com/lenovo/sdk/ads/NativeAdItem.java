package com.lenovo.sdk.ads;

import android.view.View;
import android.view.ViewGroup;

import com.domob.sdk.platform.interfaces.nativead.DMNativeAd;

import java.util.List;

/**
 * A native ad of the Domob network. Bound to the host's views, its show (103, 104) and clicks
 * (105) go to adListener; exposed tells whether it has been seen.
 */
public class NativeAdItem extends AdItem {
    public final DMNativeAd nativeAd;
    public AdEventListener adListener;
    public boolean exposed;

    public NativeAdItem(DMNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void bindView(ViewGroup container, List<View> clickViews, AdEventListener listener) {
        adListener = listener;
        nativeAd.bindAdToView(container, clickViews, new NativeAdListenerImpl(this));
    }
}
