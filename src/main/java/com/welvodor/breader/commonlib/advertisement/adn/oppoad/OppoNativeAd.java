/*
 * Adapts one native ad data object to the shared cached-ad model. The constructor copies the
 * title, description, button text, icon and creative images into inherited fields, and sets one
 * image-type flag from the creative type. bindViewWithOPPO later attaches the data to the host's
 * container, and to a media view for video creatives. It routes show and click events to the
 * inherited statistics methods. Validity, eCPM and bidding win or loss reports are read from or
 * passed to the same data object, and adDestroy releases it.
 */
package com.welvodor.breader.commonlib.advertisement.adn.oppoad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceComplianceInfo;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.AdExceptionReporter;
import com.welvodor.breader.commonlib.advertisement.adpermission.AdApkInfo;
import com.welvodor.breader.commonlib.advertisement.log.AdLogger;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class OppoNativeAd extends CachedNativeAd {

    private INativeAdvanceData mNativeAdData;

    protected OppoNativeAd(INativeAdvanceData nativeAdData, @NonNull AdInfoBean.AdPosItem apItem) {
        super(apItem);
        // Any Throwable while reading the data is caught and reported, so construction still
        // completes; fields assigned before the failure keep their values and the rest stay as
        // inherited.
        try {
            mNativeAdData = nativeAdData;

            mTitle = mNativeAdData.getTitle();
            mDesc = mNativeAdData.getDesc();
            mBtnDesc = mNativeAdData.getClickBnText();
            // Only the first icon file's URL is used; with no icons mIconUrl is left unchanged.
            if (mNativeAdData.getIconFiles() != null && !mNativeAdData.getIconFiles().isEmpty()) {
                mIconUrl = mNativeAdData.getIconFiles().get(0).getUrl();
            }

            int adImageMode = mNativeAdData.getCreativeType();
            AdLogger.d("ad_ad", "【OppoNativeAd】adImageMode: " + adImageMode + " & title: " + mTitle);
            // Creative types not listed here leave every image flag unset and mContentImg
            // untouched.
            switch (adImageMode) {
                case 6: //大图
                    mIsBigImgAd = true;
                    if (mNativeAdData.getImgFiles() != null && !mNativeAdData.getImgFiles().isEmpty()) {
                        mContentImg = mNativeAdData.getImgFiles().get(0).getUrl();
                    }
                    break;
                // Handled exactly like type 6: the big-image flag is set and the first image
                // becomes the content image.
                case 7: //大图
                    mIsBigImgAd = true;
                    if (mNativeAdData.getImgFiles() != null && !mNativeAdData.getImgFiles().isEmpty()) {
                        mContentImg = mNativeAdData.getImgFiles().get(0).getUrl();
                    }
                    break;
                case 8: //组图
                    mIsThreeImgAd = true;
                    if (mNativeAdData.getImgFiles() != null && !mNativeAdData.getImgFiles().isEmpty()) {
                        List<INativeAdFile> imgFiles = mNativeAdData.getImgFiles();
                        for (int i = 0; i < imgFiles.size(); i++) {
                            // The list is created on the first URL, so mMultiImg is non-null only
                            // once at least one URL has been added.
                            if (mMultiImg == null) {
                                mMultiImg = new ArrayList<>();
                            }
                            mMultiImg.add(imgFiles.get(i).getUrl());
                        }
                        if (mMultiImg != null && !mMultiImg.isEmpty()) {
                            // Prefers the second image as the single content image when two or
                            // more exist: with three URLs index 1 is picked, with one URL index 0.
                            mContentImg = mMultiImg.get(mMultiImg.size() >= 2 ? 1 : 0);
                        }
                    }
                    break;
                case 13: //视频
                    mIsVideoAd = true;
                    if (mNativeAdData.getImgFiles() != null && !mNativeAdData.getImgFiles().isEmpty()) {
                        mContentImg = mNativeAdData.getImgFiles().get(0).getUrl();
                    }
                    break;
            }

            INativeAdvanceComplianceInfo complianceInfo = mNativeAdData.getComplianceInfo();
            // Author info is built only when compliance info is present; otherwise mApkAuthorName
            // and mApkInfo keep their inherited values.
            if (complianceInfo != null) {
                mApkAuthorName = complianceInfo.getDeveloperName();

                mApkInfo = new AdApkInfo.ApkAuthorInfo();
                mApkInfo.setAuthorName(mApkAuthorName);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AdExceptionReporter.commonExceptionEvent("oppoNativeAd",e.getMessage() == null ? "" : e.getMessage());
        }
    }

    @Override
    public boolean adAvailable() {
        if (mNativeAdData == null) return false;
        // Validity comes from the data object itself, not from the cache-time check that
        // OppoInterstitialAd uses.
        return mNativeAdData.isAdValid();
    }

    @Override
    public void adDestroy() {
        // Parent cleanup runs first, then the data object is released.
        super.adDestroy();
        if (mNativeAdData != null) {
            mNativeAdData.release();
        }
    }

    @SuppressLint("ResourceType")
    @Nullable
    @Override
    public int getAdvertiserLogo() {
        return R.mipmap.ad_logo_oppo_adn;
    }

    @Override
    public double getECPM() {
        if (mNativeAdData == null) return 0;
        int ecpm = mNativeAdData.getECPM();
        // Negative values are clamped so callers never see a negative price, e.g. -1 becomes 0.0.
        if (ecpm < 0) ecpm = 0;
        return ecpm;
    }

    @Override
    public void bindViewWithOPPO(Activity activity, NativeAdvanceContainer advanceContainer, MediaView mediaView, List<View> clickView, final int adPos) {
        super.bindViewWithOPPO(activity, advanceContainer, mediaView, clickView, adPos);

        //bind view
        mNativeAdData.bindToView(activity, advanceContainer, clickView);
        // The media view is bound only for video creatives, whose flag the constructor sets; the
        // video listener's callbacks are all empty.
        if (mIsVideoAd && mediaView != null) {
            INativeAdvanceMediaListener adVideoListener = new INativeAdvanceMediaListener() {
                @Override
                public void onVideoPlayStart() {
                }

                @Override
                public void onVideoPlayError(int i, String s) {
                }

                @Override
                public void onVideoPlayComplete() {
                }
            };
            mNativeAdData.bindMediaView(activity, mediaView, adVideoListener);
        }

        //Set listener
        INativeAdvanceInteractListener nativeAdListener = new INativeAdvanceInteractListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onClick() {
                clickStatistics(adPos);
            }

            @Override
            public void onShow() {
                exposureStatistics(adPos);
            }
        };
        mNativeAdData.setInteractListener(nativeAdListener);
    }

    @Override
    public void onNativeAdExposure(View adView) {
        //do nothing
    }

    @Override
    public void onNativeAdClick(View adView) {
        //do nothing
    }

    @Override
    public void reportBiddingLossResult(double priceToWin, int reason, int adn) {
        super.reportBiddingLossResult(priceToWin, reason, adn);
        try {
            if (mNativeAdData != null) {
                // The price is truncated to int before sending, e.g. 12.9 becomes 12; the 1 and
                // "other" arguments are fixed values.
                mNativeAdData.notifyRankLoss(1, "other", (int) priceToWin);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportBiddingWinResult(double currentAdMaxEcpm, double secondBiddingAdnEcpm) {
        super.reportBiddingWinResult(currentAdMaxEcpm, secondBiddingAdnEcpm);

        try {
            if (mNativeAdData != null) {
                // The bid price is set before the win notice carries the second price; both are
                // truncated, e.g. 35.7 and 20.2 become 35 and 20.
                mNativeAdData.setBidECPM((int) currentAdMaxEcpm);
                mNativeAdData.notifyRankWin((int) secondBiddingAdnEcpm);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
