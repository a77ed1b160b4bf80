package com.welvodor.breader.commonlib.advertisement.callback;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.SplashCacheAd;

/**
 * Receives a splash ad fetched to be shown later, or why none came.
 */
public interface SplashFetchCallback extends AdListener {
    void onFetchSplashAdSuccess(SplashCacheAd ad);

    void onFetchSplashAdFail(int code, String msg, AdInfoBean.AdPosItem adPosItem);
}
