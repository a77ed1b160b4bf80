package com.welvodor.breader.commonlib.advertisement.adn.lxad;

import android.app.Activity;

import com.lenovo.sdk.ads.AdEvent2;
import com.lenovo.sdk.ads.AdEventListener;
import com.lenovo.sdk.ads.nativ.LXNativeRenderData;
import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * A Lenovo native ad: the SDK's render data, which binds the ad into the app's views; once bound,
 * the ad's show (104) and clicks (105) are counted and reach the click listener.
 */
public class LenovoNativeAd extends CachedNativeAd {
    private final LXNativeRenderData lxNativeData;

    public LenovoNativeAd(LXNativeRenderData lxNativeData, AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
        this.lxNativeData = lxNativeData;
    }

    public LXNativeRenderData getLxNativeData() {
        return lxNativeData;
    }

    @Override
    public void bindViewWithLenovo(Activity activity, int adPos) {
        lxNativeData.setListener(new AdEventListener() {
            @Override
            public void onEvent(AdEvent2 event) {
                if (event.getType() == 104) {
                    exposureStatistics(adPos);
                } else if (event.getType() == 105) {
                    clickStatistics(adPos);
                }
            }
        });
    }

    @Override
    public boolean isLenovoAd() {
        return true;
    }
}
