/*
 * Wraps a loaded CSJ express interstitial so the app's cached native ad flow can show it. bindView
 * connects the SDK's click, show and dismiss events to the base class's statistics for the given
 * slot and to the callback, then has the SDK show the ad over the activity; adDestroy releases the
 * SDK ad.
 */
package com.welvodor.breader.commonlib.advertisement.adn.csjad;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.welvodor.breader.commonlib.advertisement.callback.AdInteractionCallback;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * 穿山甲插屏模板广告: an interstitial that the SDK renders over the activity; its show, clicks and
 * close reach the callback.
 */
public class CsjInteractionExpressNativeAd extends CachedNativeAd {
    private final TTNativeExpressAd mExpressAd;

    public CsjInteractionExpressNativeAd(TTNativeExpressAd ad, AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        mExpressAd = ad;
    }

    @Override
    public void bindView(Activity activity, final int adPos, final AdInteractionCallback callback) {
        setClickListener(callback);
        mExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                clickStatistics(adPos);
            }

            @Override
            public void onAdShow(View view, int type) {
                exposureStatistics(adPos);
            }

            @Override
            public void onAdDismiss() {
                // A null callback is allowed; the close is then simply not reported.
                if (callback != null) {
                    callback.adClose();
                }
            }
        });
        // The listener is set before this call so the SDK's show event, which records exposure, is
        // not missed.
        mExpressAd.showInteractionExpressAd(activity);
    }

    @Override
    public void adDestroy() {
        mExpressAd.destroy();
    }
}
