/*
 * Adapts a draw-feed video ad from the ad SDK to the app's CachedNativeAd model. The constructor
 * copies the title, description, button text and image URLs into the base fields. bindView
 * registers the container, plus any button views stored in its tag, for the SDK's click and show
 * callbacks, which feed the base class statistics for the given position. An SDK download listener
 * records a status code and percentage and forwards both to the listener set by
 * setAppDownloadStatusListener. getDownloadStatus and getDownloadProgress return the last values
 * it reported.
 */
package com.welvodor.breader.commonlib.advertisement.adn.csjad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.core.listener.AdDownloadStatusListener;
import com.welvodor.breader.commonlib.ad.AdErrorReporter;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲draw模板广告
 */

public class CsjDrawFeedAd extends CachedNativeAd {
    private TTDrawFeedAd mTTDrawFeedAd;
    /**
     * Container registered in bindView; onNativeAdClick clicks it so the click reaches the SDK.
     */
    private ViewGroup attachedViewGroup;

    /**
     * Status code set by ttAppDownloadListener: 0 idle, 1 downloading, 2 paused, 3 failed, 4
     * finished, 5 installed.
     */
    private int mCurrentStatus;
    private int mDownloadProgress;
    private AdDownloadStatusListener mDownloadStatusListener;

    /**
     * If any getter throws, for example trim on a null button text, the remaining fields keep
     * their defaults and the error is reported instead of thrown.
     */
    public CsjDrawFeedAd(TTDrawFeedAd ad, AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        try {
            mTTDrawFeedAd = ad;
            mTitle = ad.getTitle();
            mDesc = ad.getDescription();
            mBtnDesc = ad.getButtonText().trim();
            mIsVideoAd = true;
            // Interaction type 4 marks the ad as an app-download ad.
            mIsAppAd = mTTDrawFeedAd.getInteractionType() == 4;
            List<TTImage> imageList = ad.getImageList();
            if (imageList != null && !imageList.isEmpty()) {
                // With three or more images, the non-null URLs among the first three are kept and
                // the second kept URL becomes the content image. For example, five images give
                // three URLs and mContentImg from index 1; if only one is kept, index 0 is used.
                if (imageList.size() >= 3) {
                    mMultiImg = new ArrayList<>();
                    for (int i = 0; i < 3; i++) {
                        TTImage image = imageList.get(i);
                        if (image != null) {
                            mMultiImg.add(image.getImageUrl());
                        }
                    }
                    mContentImg = mMultiImg.get(mMultiImg.size() < 2 ? 0 : 1);
                } else {
                    // With one or two images, only the first is used, as the content image.
                    TTImage image = imageList.get(0);
                    if (image != null) {
                        mContentImg = image.getImageUrl();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AdErrorReporter.commonExceptionEvent("CsjDrawFeedAd", e.getMessage());
        }
    }

    /**
     * Exposure is counted instead through onAdShow, registered in bindView.
     */
    @Override
    public void onNativeAdExposure(View adView) {

    }

    @Override
    public void onNativeAdClick(View adView) {
        if (attachedViewGroup != null) {
            // The container is the click view registered with the SDK, so this click goes through
            // the SDK's handler.
            attachedViewGroup.performClick();
        }
    }

    @Override
    public String getAdvertiserName() {
        // Fixed display name for this ad source.
        return "\u7a7f\u5c71\u7532\u5e7f\u544a";
    }

    @Nullable
    @Override
    public int getAdvertiserLogo() {
        return R.mipmap.ad_logo_csj;
    }

    @Override
    public boolean isAdAvailable(Context context) {
        // Video ads count as available without images; otherwise a content image or a non-empty
        // image list is needed.
        if (isNativeVideoAd()) return true;
        return !(TextUtils.isEmpty(mContentImg) &&
                (mMultiImg == null || mMultiImg.isEmpty()));
    }

    @Nullable
    @Override
    public View getVideoView(Activity context) {
        try {
            if (mTTDrawFeedAd != null) {
                // Returns null if the SDK ad is null or the call throws.
                return mTTDrawFeedAd.getAdView();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AdErrorReporter.commonExceptionEvent("csjDrawFeedAd_" + "getVideoView", e.getMessage());
        }
        return null;
    }

    @Override
    public void adDestroy() {
        super.adDestroy();
        // Clearing the download listener stops setAppDownloadStatusListener from attaching it to
        // the SDK ad afterwards.
        ttAppDownloadListener = null;
    }

    @Override
    public void bindView(final ViewGroup adDrawContainer, final int adPos) {
        // The base bind runs even for a null container, in which case nothing is registered with
        // the SDK.
        super.bindView(adDrawContainer, adPos);
        if (adDrawContainer == null) {
            return;
        }
        try {
            attachedViewGroup = adDrawContainer;
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(adDrawContainer);
            List<View> creativeViewList = new ArrayList<>();
            // Views stored under this tag are registered as creative views, such as a
            // call-to-action button; the cast is unchecked, so the tag must hold a List of View.
            if (adDrawContainer.getTag(R.id.id_csj_btn_list) != null) {
                //add btn view
                creativeViewList.addAll((List<View>) adDrawContainer.getTag(R.id.id_csj_btn_list));
            }
            mTTDrawFeedAd.registerViewForInteraction(adDrawContainer, clickViewList, creativeViewList,
                    new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {
                            // Plain clicks and creative clicks both count as one click for adPos.
                            clickStatistics(adPos);
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            clickStatistics(adPos);
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            exposureStatistics(adPos);
                        }
                    }
            );

        } catch (Throwable e) {
            e.printStackTrace();
            AdErrorReporter.commonExceptionEvent("csjDrawFeedAd_bindView", e.getMessage());
        }

    }

    @Override
    public void changeDownloadStatus() {
        // Delegates to the SDK's download controller and does nothing when the ad has none.
        if (mTTDrawFeedAd != null && mTTDrawFeedAd.getDownloadStatusController() != null) {
            mTTDrawFeedAd.getDownloadStatusController().changeDownloadStatus();
        }
    }

    @Override
    public void setAppDownloadStatusListener(@Nullable AdDownloadStatusListener listener) {
        // The SDK listener is attached on each call until adDestroy clears it; passing a null
        // listener keeps it attached but stops the forwarding.
        if (ttAppDownloadListener != null) {
            mTTDrawFeedAd.setDownloadListener(ttAppDownloadListener);
        }
        mDownloadStatusListener = listener;
    }

    /**
     * A field initializer, so the listener exists from construction, before
     * setAppDownloadStatusListener can attach it.
     */
    private TTAppDownloadListener ttAppDownloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {
            mCurrentStatus = 0;
            notifyAppDownloadStatusChanged();
        }

        @Override
        public void onDownloadActive(long totalBytes,
                                     long currBytes,
                                     String fileName,
                                     String appName) {
            mCurrentStatus = 1;
            // Truncated percentage: 250 of 1000 bytes gives 25. The division is in float, so a
            // total of 0 with 0 current bytes gives NaN, which casts to 0.
            mDownloadProgress = (int) (currBytes / (float) totalBytes * 100f);
            notifyAppDownloadStatusChanged();
        }

        @Override
        public void onDownloadPaused(long totalBytes,
                                     long currBytes,
                                     String fileName,
                                     String appName) {
            mCurrentStatus = 2;
            mDownloadProgress = (int) (currBytes / (float) totalBytes * 100f);
            notifyAppDownloadStatusChanged();
        }

        @Override
        public void onDownloadFailed(long totalBytes,
                                     long currBytes,
                                     String fileName,
                                     String appName) {
            mCurrentStatus = 3;
            mDownloadProgress = (int) (currBytes / (float) totalBytes * 100f);
            notifyAppDownloadStatusChanged();
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            mCurrentStatus = 4;
            // Finished and installed report 100 regardless of the byte counts.
            mDownloadProgress = 100;
            notifyAppDownloadStatusChanged();
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            mCurrentStatus = 5;
            mDownloadProgress = 100;
            notifyAppDownloadStatusChanged();
        }
    };

    @Override
    public int getDownloadProgress() {
        return mDownloadProgress;
    }

    @Override
    public int getDownloadStatus() {
        return mCurrentStatus;
    }

    /**
     * Sends the values just set; with no listener they are only stored for the getters.
     */
    private void notifyAppDownloadStatusChanged() {
        if (mDownloadStatusListener != null) {
            mDownloadStatusListener.onStatusChanged(getDownloadStatus(),
                                                    getDownloadProgress());
        }
    }
}
