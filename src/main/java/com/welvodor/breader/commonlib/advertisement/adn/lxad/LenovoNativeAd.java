package com.welvodor.breader.commonlib.advertisement.adn.lxad;

import com.lenovo.sdk.ads.nativ.LXNativeRenderData;
import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * A Lenovo native ad: the SDK's render data, which binds the ad into the app's views.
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
    public boolean isLenovoAd() {
        return true;
    }
}
