package com.welvodor.breader.commonlib.advertisement.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.huawei.hms.ads.Image;
import com.huawei.hms.ads.nativead.MediaContent;
import com.huawei.hms.ads.nativead.NativeView;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.adpermission.AdApkInfo;
import com.welvodor.breader.commonlib.advertisement.callback.AdInteractionCallback;
import com.welvodor.breader.commonlib.advertisement.newLuckyPrize.LuckyPrizeAdCallback;
import com.welvodor.breader.commonlib.core.listener.AdDownloadStatusListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A native ad fetched from an ad network and kept until shown; the network adapters extend it and
 * bind it to views their SDK's way. Its exposure and clicks are counted by
 * {@link #exposureStatistics(int)} and {@link #clickStatistics(int)}, which also tell the listener
 * set with {@link #setClickListener(AdInteractionCallback)}.
 */
public abstract class CachedNativeAd extends CachedAd {
    public String mTitle;
    public String mDesc;
    public String mBtnDesc;
    public String mIconUrl;
    /** The ad's main image. */
    public String mContentImg;
    public String mVideoUrl;
    /** Where a click on the ad leads. */
    public String mLinkUrl;
    public String mApkAuthorName;
    public List<String> mMultiImg;
    public boolean mIsVideoAd;
    public boolean mIsAppAd;
    public boolean mIsBigImgAd;
    public boolean mIsThreeImgAd;
    public boolean mIsSmallImgAd;
    public boolean mIsVerticalImgAd;
    public boolean mIsVerticalVideoAd;
    public boolean mIsLiveAd;
    public AdApkInfo.ApkAuthorInfo mApkInfo;
    public LiveAdData mLiveAdData;
    /** A Huawei ad's image or video, and the images of its group. */
    public MediaContent mHwMediaContent;
    public List<Image> mHwMediaContentImageList;
    /** The lucky-prize reward of the ad: minutes without ads and coins. */
    public int mNoAdMinute;
    public int mCoin;
    public int rewardType;
    public int currentIndex;
    protected AdInteractionCallback mClickListener;
    protected AdDownloadStatusListener mDownloadStatusListener;
    private final Map<String, String> statisticsParams = new HashMap<>();

    protected CachedNativeAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }

    public String getAdvertiserName() {
        return "";
    }

    /** The logo of the ad's network (0: none). */
    public int getAdvertiserLogo() {
        return 0;
    }

    public boolean isAdAvailable(Context context) {
        return adAvailable();
    }

    public void setClickListener(AdInteractionCallback listener) {
        mClickListener = listener;
    }

    public void addStatisticsParams(String key, String value) {
        statisticsParams.put(key, value);
    }

    /** Counts one exposure at adPos and tells the listener. */
    public void exposureStatistics(int adPos) {
        AdLoader.adStatistics("AD_EXPOSURE", adPosItem, adPos, statisticsParams.toString());
        if (mClickListener != null) {
            mClickListener.onExposure(this);
            mClickListener.adShow();
        }
    }

    /** Counts one click at adPos and tells the listener. */
    public void clickStatistics(int adPos) {
        AdLoader.adStatistics("AD_CLICK", adPosItem, adPos, statisticsParams.toString());
        if (mClickListener != null) {
            mClickListener.onClick(this);
            mClickListener.adClick();
        }
    }

    public void onNativeAdExposure(View view) {
        exposureStatistics(adPosItem.getAdPos());
    }

    public void onNativeAdClick(View view) {
        clickStatistics(adPosItem.getAdPos());
    }

    /** Binds the ad into container; each network registers the views with its SDK. */
    public void bindView(ViewGroup container, int adPos) {
    }

    public void bindView(Activity activity, ViewGroup container, int adPos) {
    }

    public void bindView(Activity activity, ImageView imageView, int adPos, LuckyPrizeAdCallback callback) {
    }

    /**
     * Shows the ad as an interstitial on the activity: its image in a dialog with a close button.
     * The networks' interstitial ads override it with their own. The callback hears the show and
     * the click (through the views bound by {@link #bindView(Activity, ViewGroup, int)}) and the
     * close.
     */
    public void bindView(Activity activity, int adPos, AdInteractionCallback callback) {
        setClickListener(callback);
        Dialog dialog = new Dialog(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(activity);
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        Glide.with(activity).load(mContentImg).into(image);
        container.addView(image);
        content.addView(container);
        TextView title = new TextView(activity);
        title.setText(mTitle);
        content.addView(title);
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> dialog.dismiss());
        content.addView(close);
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> {
            if (callback != null) {
                callback.adClose();
            }
        });
        dialog.show();
        bindView(activity, container, adPos);
    }

    /**
     * Binds a GroMore ("M") ad into the SDK's ad view of a list row (holder); each network's M ad
     * binds it its way, by default as into any container.
     */
    public void bindView(Activity activity, RecyclerView.ViewHolder holder, TTNativeAdView adView, int adPos, boolean luckyPrize) {
        bindView(activity, adView, adPos);
    }

    public void bindBaiduView(Activity activity, ViewGroup container, int adPos) {
        bindView(activity, container, adPos);
    }

    public void bindViewWithGDT(Activity activity, NativeAdContainer container, MediaView mediaView,
                                List<View> clickViews, List<ImageView> imageViews, int adPos) {
        bindView(activity, container, adPos);
    }

    public void bindViewWithLenovo(Activity activity, int adPos) {
    }

    /** Binds a Huawei ad into the SDK's view. */
    public void bindView(NativeView nativeView, int adPos) {
    }

    /** Binds an OPPO ad into the SDK's container, its video into the media view. */
    public void bindViewWithOPPO(Activity activity, NativeAdvanceContainer container, com.heytap.msp.mobad.api.params.MediaView mediaView,
                                 List<View> clickViews, int adPos) {
    }

    public void bindViewWithZuiYou(Activity activity, ViewGroup container, ViewGroup mediaContainer,
                                   List<View> clickViews, int adPos) {
        bindView(activity, container, adPos);
    }

    /** The ad's video view, for video ads of networks that give one. */
    public View getVideoView(Activity activity) {
        return null;
    }

    public View getVideoView(Context context) {
        return null;
    }

    public View getVideoView(ViewGroup container) {
        return null;
    }

    public void setAppDownloadStatusListener(AdDownloadStatusListener listener) {
        mDownloadStatusListener = listener;
    }

    public void changeDownloadStatus() {
    }

    public int getDownloadStatus() {
        return 0;
    }

    public int getDownloadProgress() {
        return 0;
    }

    public void adPause() {
    }

    public void adResume() {
    }

    public void resume() {
        adResume();
    }

    public boolean isNativeVideoAd() {
        return mIsVideoAd;
    }

    public boolean isVerticalAd() {
        return mIsVerticalImgAd || mIsVerticalVideoAd;
    }

    public boolean isNativeBigImgAd() {
        return mIsBigImgAd;
    }

    public boolean isNativeVerticalImgAd() {
        return mIsVerticalImgAd;
    }

    public boolean isNativeSmallImgAd() {
        return mIsSmallImgAd;
    }

    public boolean isNativeThreeImgAd() {
        return mIsThreeImgAd;
    }

    public boolean isAppAd() {
        return mIsAppAd;
    }

    public boolean isLiveAd() {
        return mIsLiveAd;
    }

    public boolean isBaiduAd() {
        return getAdvertiserId() == AdLoader.ADVERTISER_BAIDU;
    }

    public boolean isGDTNativeAd() {
        return getAdvertiserId() == AdLoader.ADVERTISER_GDT;
    }

    public boolean isLenovoAd() {
        return getAdvertiserId() == AdLoader.ADVERTISER_LENOVO;
    }

    public boolean isMNativeAd() {
        return getAdvertiserId() == AdLoader.ADVERTISER_GROMORE;
    }

    public boolean isAdMobileAd() {
        return getAdvertiserId() == AdLoader.ADVERTISER_ADMOBILE;
    }

    /** A direct-sale ("直客") ad of the app's own server (api type 5). */
    public boolean isZKNativeAd() {
        return adPosItem != null && adPosItem.adApiType == 5;
    }
}
