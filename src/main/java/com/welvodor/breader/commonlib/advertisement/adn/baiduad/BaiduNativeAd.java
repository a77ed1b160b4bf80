package com.welvodor.breader.commonlib.advertisement.adn.baiduad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.NativeResponse;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * 百度信息流广告: bound to a container, it records its impression with the SDK, and a tap on the
 * container is a click that the SDK handles.
 */
public class BaiduNativeAd extends CachedNativeAd {
    private final NativeResponse mResponse;

    public BaiduNativeAd(NativeResponse response, AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        mResponse = response;
        mTitle = response.getTitle();
        mDesc = response.getDesc();
        mIconUrl = response.getIconUrl();
        mContentImg = response.getImageUrl();
        mIsBigImgAd = true;
        mIsAppAd = response.isDownloadApp();
    }

    /** The SDK's shake view of a shake ad; this SDK version gives none. */
    public View getShakeView() {
        return null;
    }

    @Override
    public String getAdvertiserName() {
        return "百度广告";
    }

    @Override
    public void bindView(Activity activity, ViewGroup container, final int adPos) {
        mResponse.recordImpression(container);
        exposureStatistics(adPos);
        container.setOnClickListener(v -> {
            mResponse.handleClick(v);
            clickStatistics(adPos);
        });
    }
}
