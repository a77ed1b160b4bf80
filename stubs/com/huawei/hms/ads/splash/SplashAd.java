// Stand-in for the Huawei HMS Ads SDK: a splash ad, the view it loads into and shows in.
package com.huawei.hms.ads.splash;

import android.content.Context;

public class SplashAd extends SplashView {
    public SplashAd(Context context) {
        super(context);
    }
}
