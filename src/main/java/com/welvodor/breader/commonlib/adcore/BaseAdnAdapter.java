package com.welvodor.breader.commonlib.adcore;

import android.app.Activity;
import android.content.Context;

import com.welvodor.breader.commonlib.adcore.listener.AdFetchListener;
import com.welvodor.breader.commonlib.adcore.listener.RewardVideoAdListener;
import com.welvodor.breader.commonlib.advertisement.AbstractAdAdapter;
import com.welvodor.breader.commonlib.advertisement.adn.sigmobad.SigmobRewardVideoAd;
import com.welvodor.breader.commonlib.advertisement.callback.AdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.AdFetchCallback;
import com.welvodor.breader.commonlib.advertisement.callback.VideoAdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;

/**
 * The adapters' base under the adcore name: the same as {@link AbstractAdAdapter}. Its adapters
 * serve the forms of {@link AdImpl}, so the contract's native, interstitial and reward video forms
 * are handed on to theirs.
 */
public abstract class BaseAdnAdapter extends AbstractAdAdapter {

    @Override
    public void fetchNativeAd(Context context, AdInfoBean.AdPosItem adPosItem, AdFetchCallback callback) {
        ((AdImpl) this).fetchNativeAd(context, adPosItem, listener(callback));
    }

    @Override
    public void fetchInterstitialFullAd(Activity activity, AdInfoBean.AdPosItem adPosItem, AdFetchCallback callback) {
        ((AdImpl) this).fetchInterstitialFullAd(activity, adPosItem, listener(callback));
    }

    /**
     * The reward video tells its play to the callback it was fetched with; with showImmediately
     * it plays as soon as it is fetched (the adcore form reads that argument as cacheFirst).
     */
    @Override
    public void fetchRewardVideoAd(Activity activity, AdInfoBean.AdPosItem adPosItem, boolean showImmediately, VideoAdCallback callback) {
        ((AdImpl) this).fetchRewardVideoAd(activity, adPosItem, showImmediately, new RewardVideoAdListener() {
            @Override
            public void onFetchSuccess(CachedVideoAd ad) {
                if (ad instanceof SigmobRewardVideoAd) {
                    ((SigmobRewardVideoAd) ad).setVideoAdCallback(callback);
                }
                callback.onFetchSuccess(ad);
                if (showImmediately) {
                    ad.show(activity);
                }
            }

            @Override
            public void onFailed(int code, String msg, AdInfoBean.AdPosItem item) {
                callback.onFailed(code, msg, item);
            }
        });
    }

    private static AdFetchListener listener(AdCallback callback) {
        return new AdFetchListener() {
            @Override
            public void onFetchSucc(CachedNativeAd ad) {
                callback.onFetchSucc(ad);
            }

            @Override
            public void onFetchFail(int code, String msg, AdInfoBean.AdPosItem adPosItem) {
                callback.onFetchFail(code, msg, adPosItem);
            }
        };
    }
}
