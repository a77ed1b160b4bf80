/*
 * Wraps one Tianmu native ad (its NativeAdInfo plus the NativeAd that loaded it) as a
 * CachedNativeAd, so the shared ad layer can show it, price it and report it. The constructor
 * picks one template from the ad info and copies its text and images into the inherited fields.
 * bindView registers the container and any click views stored on its tag with the SDK. The win and
 * loss report methods send a notice to the SDK and then log an event with the position's code and
 * advertiser ids. onTMAdClick and onTMAdExpose forward SDK events to the base class's statistics.
 */
package com.welvodor.breader.commonlib.advertisement.adn.tianmuad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrevia.common.CommonApp;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.statistics.EventStatistics;
import com.tianmu.ad.NativeAd;
import com.tianmu.ad.bean.NativeAdInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TMNativeAd extends CachedNativeAd {
    /**
     * Shown code reads this only in adAvailable; everything else goes through mNativeAdInfo.
     */
    private NativeAd mNativeAd;
    private NativeAdInfo mNativeAdInfo;

    /**
     * nativeAdInfo is dereferenced at once, so it must not be null; adPosItem goes to the base
     * class as adPosItem.
     */
    protected TMNativeAd(NativeAdInfo nativeAdInfo, NativeAd nativeAd, @NonNull AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
        mNativeAd = nativeAd;
        mNativeAdInfo = nativeAdInfo;
        mTitle = mNativeAdInfo.getTitle();
        mDesc = mNativeAdInfo.getDesc();

        // The template is chosen by precedence: a non-empty image list makes it a three-image ad
        // even if the ad is a video, then video, then a single big image.
        List<String> imgUrls = mNativeAdInfo.getImageUrls();
        if (imgUrls != null && !imgUrls.isEmpty()) {
            //三图模板
            mIsThreeImgAd = true;
            mMultiImg = new ArrayList<>();
            mMultiImg.addAll(imgUrls);
        } else if (mNativeAdInfo.isVideo()) {
            mIsVideoAd = true;
            mIsBigImgAd = false;
        } else {
            //大图模板
            mIsBigImgAd = true;
            mIsVideoAd = false;
            mContentImg = mNativeAdInfo.getImageUrl();
        }
    }


    @Override
    public boolean adAvailable() {
        // An ad is usable only while both SDK objects are present and the ad info does not report
        // itself as overtime.
        if (mNativeAdInfo == null || mNativeAd == null) {
            return false;
        }
        return !mNativeAdInfo.isOvertime();
    }


    @Override
    public void bindView(Activity activity, ViewGroup container, int ctrId) {
        // The base binding runs first, even when container is null.
        super.bindView(activity, container, ctrId);
        if (container == null) {
            return;
        }
        try {
            if (mNativeAdInfo == null) {
                return;
            }
            // Layout code may put a list of clickable child views on the container's tag; the cast
            // is unchecked, so a different type there throws and is caught below.
            List<View> views = (List<View>) container.getTag(R.id.id_common_click_btn_list);
            if (views == null || views.isEmpty()) {
                // With no click views, only the container is passed, in both positions.
                mNativeAdInfo.registerView(container, container);
            } else {
                // The list is spread into positional arguments, with one branch for each size from
                // one to five.
                if (views.size() == 1) {
                    mNativeAdInfo.registerView(container, container, views.get(0));
                } else if (views.size() == 2) {
                    mNativeAdInfo.registerView(container, container, views.get(0),
                            views.get(1));
                } else if (views.size() == 3) {
                    mNativeAdInfo.registerView(container, container, views.get(0),
                            views.get(1), views.get(2));
                } else if (views.size() == 4) {
                    mNativeAdInfo.registerView(container, container, views.get(0),
                            views.get(1), views.get(2), views.get(3));
                } else if (views.size() == 5) {
                    mNativeAdInfo.registerView(container, container, views.get(0),
                            views.get(1), views.get(2), views.get(3), views.get(4));
                } else {
                    // Six or more views pass only the first six.
                    mNativeAdInfo.registerView(container, container, views.get(0),
                            views.get(1), views.get(2), views.get(3), views.get(4), views.get(5));
                }
            }
        } catch (Throwable ex) {
            // Any failure during registration is printed and swallowed, so the ad stays shown but
            // unregistered.
            ex.printStackTrace();
        }
    }

    @Override
    public void bindView(ViewGroup container, int ctrId) {
        // The base two-argument binding runs first; then the three-argument path runs with a null
        // activity, which calls the base binding again.
        super.bindView(container, ctrId);
        bindView(null, container, ctrId);
    }

    @Override
    public double getECPM() {
        if (mNativeAdInfo == null) {
            // With no ad info the price is 0.
            return 0;
        }
        return mNativeAdInfo.getBidPrice();
    }

    @Override
    @SuppressLint("ResourceType")
    @Nullable
    public int getAdvertiserLogo() {
        return R.mipmap.ad_logo_adm;
    }

    @Nullable
    @Override
    public View getVideoView(ViewGroup viewGroup) {
        // With no ad info there is no media view; otherwise the SDK builds one against the given
        // parent.
        if (mNativeAdInfo == null) {
            return null;
        }
        return mNativeAdInfo.getMediaView(viewGroup);
    }

    @Nullable
    @Override
    public View getVideoView(Context context) {
        return super.getVideoView(context);
    }


    /**
     * 广告点击回调
     */
    public void onTMAdClick() {
        // Without a position item no click is counted.
        if (adPosItem == null) {
            return;
        }
        clickStatistics(adPosItem.getAdPos());
    }

    /**
     * 广告展示回调
     */
    public void onTMAdExpose() {
        // Without a position item no exposure is counted.
        if (adPosItem == null) {
            return;
        }
        exposureStatistics(adPosItem.getAdPos());
    }

    /**
     * 上报竞价失败结果
     * @param secondPrice 竞胜的出价
     * */
    @Override
    public void reportBiddingLossResult(double secondPrice, int lossReason, int adLoadType) {
        super.reportBiddingLossResult(secondPrice, lossReason, adLoadType);
        if (mNativeAdInfo != null) {
            // The price is truncated for the notice, e.g. 12.9 becomes 12.
            int winECPM = (int) secondPrice;
            mNativeAdInfo.sendLossNotice(winECPM, 1);
            if (adPosItem != null) {
                Map<String,String> eventMap = new HashMap<>();
                String adCodeId = adPosItem.getAdnCodeId();
                eventMap.put("adCodeId", adCodeId);
                eventMap.put("advertiserId", String.valueOf(adPosItem.getAdvertiserId()));
                eventMap.put("bidResult", "loss");
                String reason = String.valueOf(lossReason);
                eventMap.put("lossReason", reason);
                // A negative winning price leaves out winECPM, but info is still sent, e.g. code
                // "c1" and reason 2 give "loss_c1_2".
                if (secondPrice >= 0) {
                    eventMap.put("winECPM", String.valueOf(secondPrice));
                }
                eventMap.put("info", "loss_" + adCodeId + "_" + reason);
                EventStatistics.onEvent(CommonApp.globalContext, "THRIAD_ADN_BIDDING_RESULT", eventMap);
            }
        }
    }

    /**
     * 上报竞价胜出结果
     * @param myBidPrice 自己的出价
     * @param secondPrice 第二名的出价
     * */
    @Override
    public void reportBiddingWinResult(double myBidPrice, double secondPrice) {
        super.reportBiddingWinResult(myBidPrice, secondPrice);
        if (mNativeAdInfo != null) {
            // The win notice carries the runner-up price, truncated to an int, not this ad's own
            // bid.
            int winECPM = (int) secondPrice;
            mNativeAdInfo.sendWinNotice(winECPM);
            if (adPosItem != null) {
                Map<String,String> eventMap = new HashMap<>();
                String adCodeId = adPosItem.getAdnCodeId();
                eventMap.put("adCodeId", adCodeId);
                eventMap.put("advertiserId", String.valueOf(adPosItem.getAdvertiserId()));
                eventMap.put("bidResult", "win");
                // For myBidPrice 35.0 and code "c1", winECPM is "35.0" and info is "win_c1_35.0";
                // a negative bid sends neither key.
                if (myBidPrice >= 0) {
                    String price = String.valueOf(myBidPrice);
                    eventMap.put("winECPM", price);
                    eventMap.put("info", "win_" + adCodeId + "_" + price);
                }
                EventStatistics.onEvent(CommonApp.globalContext, "THRIAD_ADN_BIDDING_RESULT", eventMap);
            }
        }
    }
}
