/*
 * Exposes a BR native ad to the bytedance mediation as a custom native ad. The constructor copies
 * the ad's title, main image, image list and image mode into the mediation's fields. Registering a
 * container hands it and the click views to the BR ad, then forwards the BR ad's show and click
 * events to the mediation.
 */
package com.welvodor.breader.commonlib.advertisement.adn.customadn.br;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomBaseNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.ad.AdInteractionListener;
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.ad.BRNativeAd;

import java.util.List;

/**
 * A BR native ad for the mediation: its title and images, and, registered with its container, its show and
 * clicks told to the mediation.
 */
public class BrCustomerNativeAd extends GMCustomBaseNativeAd {
    private final BRNativeAd mNativeAd;

    public BrCustomerNativeAd(BRNativeAd nativeAd, GMCustomServiceConfig config, Context context) {
        mNativeAd = nativeAd;
        setTitle(nativeAd.getTitle());
        setImageUrl(nativeAd.getImageUrl());
        setImageList(nativeAd.getImgs());
        setAdImageMode(nativeAd.getImageMode());
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder) {
        // The BR ad detects shows and clicks on the container itself; each one is forwarded
        // through callNativeAdShow or callNativeAdClick, so the mediation's reports follow the BR
        // SDK's events.
        mNativeAd.registerView(container, clickViews, new AdInteractionListener() {
            @Override
            public void onAdClicked(View clickView) {
                callNativeAdClick();
            }

            @Override
            public void onAdError(int code, String msg) {
            }

            @Override
            public void onAdShow(View adShowView) {
                callNativeAdShow();
            }
        });
    }
}
