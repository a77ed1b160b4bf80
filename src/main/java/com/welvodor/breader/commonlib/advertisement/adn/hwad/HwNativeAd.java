/*
 * Wraps one Huawei SDK NativeAd as a CachedNativeAd. The constructor copies title, source, logo
 * and call-to-action into inherited fields and picks a layout flag from the creative type.
 * bindView attaches the SDK ad to a NativeView and logs a view event. BKHwAdImpl's SDK listener
 * calls adExposure and adClick, which pass them on to the inherited statistics methods.
 */
package com.welvodor.breader.commonlib.advertisement.adn.hwad;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrevia.common.CommonApp;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.AdExceptionReporter;
import com.welvodor.breader.commonlib.advertisement.log.AdLogger;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.statistics.EventStatistics;

/**
 * 华为信息流 广告
 */
public class HwNativeAd extends CachedNativeAd {
    /**
     * 华为sdk 广告
     */
    private NativeAd mNativeAd;

    /**
     * The caller must pass a non-null nativeAd, as BKHwAdImpl checks before building it. mNativeAd
     * is assigned first, so if a later getter throws, the ad can still count as available with
     * only some fields set.
     */
    protected HwNativeAd(NativeAd nativeAd, @NonNull AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
        try {
            mNativeAd = nativeAd;
            mTitle = nativeAd.getTitle();
            // The description shown is the ad's source, not body text.
            mDesc = nativeAd.getAdSource();
            mIconUrl = nativeAd.getDspLogo();
            mBtnDesc = nativeAd.getCallToAction();
            int adImageMode = nativeAd.getCreativeType();
            AdLogger.d("ad_ad", "【HwNativeAd】adImageMode: " + adImageMode + " & title: " + mTitle);
            // Creative codes fall into four layouts. For example, 103 sets mIsBigImgAd and takes
            // the media content, while 8 or 108 takes the image list instead. Any code not listed
            // sets no layout flag.
            switch (adImageMode) {
                case 2:
                case 3:
                case 102:
                case 103:
                    mIsBigImgAd = true;
                    mHwMediaContent = nativeAd.getMediaContent();
                    break;
                case 7:
                case 107:
                    mIsSmallImgAd = true;
                    mHwMediaContent = nativeAd.getMediaContent();
                    break;
                case 6:
                case 106:
                    mIsVideoAd = true;
                    mHwMediaContent = nativeAd.getMediaContent();
                    break;
                case 8:
                case 108:
                    mIsThreeImgAd = true;
                    mHwMediaContentImageList = nativeAd.getImages();
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AdExceptionReporter.commonExceptionEvent("HwNativeAd", e.getMessage());
        }
    }

    @Override
    public boolean adAvailable() {
        // Both the wrapped ad and the inherited cache-time check must hold.
        return mNativeAd != null && adAvailableByCacheTime();
    }

    @Override
    public void adDestroy() {
        // The inherited cleanup runs first, then the SDK ad is destroyed; mNativeAd is not
        // cleared.
        super.adDestroy();
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
    }

    @Override
    public void bindView(NativeView adView, int posType) {
        super.bindView(adView, posType);
        // The SDK ad is attached only when both are non-null. The statistics event below still
        // fires with a null view, and its failures are only printed.
        if (adView != null && mNativeAd != null) {
            adView.setNativeAd(mNativeAd);
        }
        try {
            EventStatistics.onEvent(CommonApp.globalContext, "BOOK_VIEW_HW_FLOAT_AD", "hwCodeId", adPosItem.getAdnCodeId());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Exposure and click are recorded through adExposure and adClick from the SDK listener, not
     * through these view callbacks.
     */
    @Override
    public void onNativeAdExposure(View container) {

    }

    @Override
    public void onNativeAdClick(View container) {

    }

    @SuppressLint("ResourceType")
    @Override
    @Nullable
    public int getAdvertiserLogo() {
        return R.mipmap.ad_logo_hw;
    }

    /**
     * Without an ad position no statistics are recorded.
     */
    public void adExposure() {
        if (adPosItem == null) {
            return;
        }
        exposureStatistics(adPosItem.getAdPos());
    }

    public void adClick() {
        if (adPosItem == null) {
            return;
        }
        clickStatistics(adPosItem.getAdPos());
    }
}
