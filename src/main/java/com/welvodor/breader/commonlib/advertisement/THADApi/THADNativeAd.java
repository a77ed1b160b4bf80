/*
 * A native ad whose text, images and link come from an OpAdInfo through setupDataWith. Each
 * bindView variant first records an exposure statistic and then installs a click listener. The
 * container variants route clicks through onNativeAdClick, which records a click and opens the
 * link in the app router or the browser. The ImageView variant records the click and may ask its
 * callback to show a video ad. adAvailable always reports true.
 */
package com.welvodor.breader.commonlib.advertisement.THADApi;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.OpAdInfo;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.newLuckyPrize.LuckyPrizeAdCallback;
import com.welvodor.breader.commonlib.router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

public class THADNativeAd extends CachedNativeAd {

    public THADNativeAd(@NonNull AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }

    public boolean mIsLandScopeApp;//是否横版的应用广告
    public boolean mIsShareWXChatAd;//分享微信聊天点击的广告
    public boolean mIsShareWXCircleAd;//分享微信朋友圈点击的广告
    public String mPkgName;//应用包名
    public int mAction;//应用广告操作类型
    public String mBtnDescription;//按钮描述
    public String mCopyText;//复制的文本
    public String mCopyTextDescription;//复制的文本描述
    public String mDeepLinkUrl;//deepLink地址
    public String mDownloadUrl;//广告点击下载的地址
    public String mBookId;

    /**
     * Copies each image's imgUrl, in order, into a new mMultiImg list. A null or empty list leaves
     * mMultiImg unchanged.
     */
    private void setMultiImages(List<OpAdInfo.Image> images) {
        if (images == null || images.size() == 0) {
            return;
        }
        int count = images.size();
        mMultiImg = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String downUrl = images.get(i).imgUrl;
            mMultiImg.add(downUrl);
        }
    }

    @Override
    public String getAdvertiserName() {
        return "直客广告";
    }

    @Nullable
    @Override
    public int getAdvertiserLogo() {
        return R.mipmap.ad_logo_br;
    }


    @Override
    public void onNativeAdClick(View clickView) {
        // The click is recorded before the link is checked, so it is counted even when there is no
        // link.
        clickZKAd(adPosItem.getAdPos());
        if (mLinkUrl == null) {
            return;
        }
        if (mLinkUrl.startsWith("breader://")) {
            RouterHelper.navigationBreaderScheme(mLinkUrl, "adList");
        } else {
            RouterHelper.startMainBrowser(mLinkUrl, "adList");
        }
    }


    public void exposureZKAd(int adPos) {
        exposureStatistics(adPos);
    }


    public void clickZKAd(int adPos) {
        clickStatistics(adPos);
    }


    /**
     * Does nothing when adPosItem is already null. A null adInfo clears adPosItem and leaves every
     * field unchanged, so any later call returns at the first check.
     */
    public void setupDataWith(OpAdInfo adInfo) {
        if (adPosItem == null) {
            return;
        }
        if (adInfo == null) {
            adPosItem = null;
            return;
        }
        mTitle = adInfo.title;
        mDesc = adInfo.description;
        setMultiImages(adInfo.imageList);
        mContentImg = adInfo.pic;
        // The scheme becomes the link that both click handlers read.
        mLinkUrl = adInfo.scheme;
    }

    @Override
    public boolean adAvailable() {
        return true;
    }

    @Override
    public void bindView(ViewGroup container,int adPos) {
        // Exposure is recorded on every bind, before the null check, so it is counted even for a
        // null container.
        super.bindView(container,adPos);
        exposureZKAd(adPos);
        if (container == null) {
            return;
        }
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNativeAdClick(v);
            }
        });
    }


    @Override
    public void bindView(Activity activity, ViewGroup container,int adPos) {
        super.bindView(activity, container,adPos);
        exposureZKAd(adPos);

        if (container == null) {
            return;
        }
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNativeAdClick(v);
            }
        });
    }

    /**
     * In this variant a click does not navigate; it only may trigger callback.onShowVideoAd and
     * records the click.
     */
    @Override
    public void bindView(Activity activity, final ImageView imageView, int adPos,
                         final LuckyPrizeAdCallback callback) {
        super.bindView(activity, imageView, adPos, callback);
        exposureZKAd(adPos);
        if (imageView == null) {
            return;
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String linkUrl = mLinkUrl;
                // The callback is consulted only for a non-empty link and a non-null callback,
                // while the click statistic below is always recorded.
                if (!TextUtils.isEmpty(linkUrl) && callback != null) {
                    if (linkUrl.startsWith("breader://")) {

                        try {
                            Uri uri = Uri.parse(linkUrl.trim());
                            String pageType = uri.getQueryParameter("source");
                            if ("/interstitial".equals(uri.getPath())) {
                                callback.onShowVideoAd();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                //统计
                clickZKAd(adPosItem.getAdPos());
            }
        });
    }

    public long exposureStartTime;
    public long exposureEndTime;
    public long scanTime;
    public long clickTime;
}
