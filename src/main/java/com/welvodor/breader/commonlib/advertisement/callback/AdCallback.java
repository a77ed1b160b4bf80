package com.welvodor.breader.commonlib.advertisement.callback;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * Receives a fetched native ad (native, interstitial, draw feed, banner) or why none came.
 */
public interface AdCallback extends AdListener {
    void onFetchSucc(CachedNativeAd ad);

    void onFetchFail(int code, String msg, AdInfoBean.AdPosItem adPosItem);
}
