/*
 * Wraps Sigmob native ad data together with the loader that produced it. The constructor copies
 * the title, description, button text and icon. bindView hands the container to the SDK and counts
 * its exposure and click events for the given position. adDestroy releases the loader.
 */
package com.welvodor.breader.commonlib.advertisement.adn.sigmobad;

import android.app.Activity;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.Collections;

/**
 * Sigmob信息流广告: bound to a container, the SDK reports its exposure and the clicks on it.
 */
public class SigmobNativeAd extends CachedNativeAd {
    /**
     * The data is used to bind views, while the unified ad below is used only to destroy.
     */
    private final WindNativeAdData mData;
    private final WindNativeUnifiedAd mNativeAd;

    /**
     * Images and the image-type flags are not set here, so they keep whatever defaults the parent
     * class gives them.
     */
    public SigmobNativeAd(WindNativeAdData data, WindNativeUnifiedAd nativeAd, AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
        mData = data;
        mNativeAd = nativeAd;
        mTitle = data.getTitle();
        mDesc = data.getDesc();
        mBtnDesc = data.getCTAText();
        mIconUrl = data.getIconUrl();
    }

    @Override
    public void bindView(Activity activity, ViewGroup container, final int adPos) {
        // The container serves both as the view to bind and as the sole click view, so a tap
        // anywhere in it counts. Detail and error events are received but change nothing.
        mData.bindViewForInteraction(activity, container, Collections.singletonList(container), null, null,
                new WindNativeAdData.NativeADEventListener() {
                    @Override
                    public void onAdExposed() {
                        exposureStatistics(adPos);
                    }

                    @Override
                    public void onAdClicked() {
                        clickStatistics(adPos);
                    }

                    @Override
                    public void onAdDetailShow() {
                    }

                    @Override
                    public void onAdDetailDismiss() {
                    }

                    @Override
                    public void onAdError(WindAdError error) {
                    }
                });
    }

    @Override
    public void adDestroy() {
        // Destroys through the unified ad rather than through the ad data.
        mNativeAd.destroy();
    }
}
