package com.welvodor.breader.commonlib.advertisement.splash;

import android.view.ViewGroup;

import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;

/**
 * A splash ad fetched ahead that is shown by placing it into a container and starting it.
 */
public abstract class BaseSplashAd extends SplashCacheAd {
    protected BaseSplashAd(AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
    }

    public abstract void addAdContainer(ViewGroup container);

    public abstract void showSplashAd(SplashAdListener listener);
}
