// Stand-in for the Huawei HMS Ads SDK: the view a native ad is shown in. Set with an ad, it reports
// the ad's impression once shown, and a tap on it is a click.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeView extends FrameLayout {
    public NativeView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd ad) {
        setOnClickListener(v -> ad.listener.onAdClicked());
        post(ad.listener::onAdImpression);
    }
}
