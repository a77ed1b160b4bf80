/*
 * Adapts a CSJ feed ad to the app's cached native ad. The constructor copies the title, text,
 * button label, icon and image URLs, and derives the layout flags from the SDK image mode.
 * bindView registers the container with the SDK, whose callbacks feed the base class's click and
 * exposure statistics for the slot. adDestroy frees the SDK ad.
 */
package com.welvodor.breader.commonlib.advertisement.adn.csjad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 穿山甲信息流广告: a feed ad of the CSJ SDK. Bound to a container, the SDK counts its show and the
 * clicks on the container and on the buttons tagged {@code R.id.id_csj_btn_list}.
 */
public class CsjNativeAd extends CachedNativeAd {
    private final TTFeedAd mTTFeedAd;

    public CsjNativeAd(TTFeedAd ad, AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        mTTFeedAd = ad;
        mTitle = ad.getTitle();
        mDesc = ad.getDescription();
        mBtnDesc = ad.getButtonText();
        // A missing icon leaves the icon URL null instead of failing.
        mIconUrl = ad.getIcon() == null ? null : ad.getIcon().getImageUrl();
        mIsAppAd = ad.getInteractionType() == 4;
        int mode = ad.getImageMode();
        // Both video modes count as video, so a vertical video sets mIsVideoAd and
        // mIsVerticalVideoAd together. Every other flag matches exactly one mode, and a mode
        // outside these leaves all flags false.
        mIsVideoAd = mode == TTAdConstant.IMAGE_MODE_VIDEO || mode == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL;
        mIsVerticalVideoAd = mode == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL;
        mIsBigImgAd = mode == TTAdConstant.IMAGE_MODE_LARGE_IMG;
        mIsSmallImgAd = mode == TTAdConstant.IMAGE_MODE_SMALL_IMG;
        mIsThreeImgAd = mode == TTAdConstant.IMAGE_MODE_GROUP_IMG;
        mIsVerticalImgAd = mode == TTAdConstant.IMAGE_MODE_VERTICAL_IMG;
        List<TTImage> images = ad.getImageList();
        // With no images, the image fields are not set here. Otherwise three URLs, for example,
        // give a three-entry mMultiImg whose first URL becomes mContentImg.
        if (images != null && !images.isEmpty()) {
            mMultiImg = new ArrayList<>();
            for (TTImage image : images) {
                mMultiImg.add(image.getImageUrl());
            }
            mContentImg = mMultiImg.get(0);
        }
    }

    @Override
    public String getAdvertiserName() {
        return "穿山甲广告";
    }

    @Override
    public int getAdvertiserLogo() {
        return R.mipmap.ad_logo_csj;
    }

    @Override
    public View getVideoView(Activity activity) {
        return mTTFeedAd.getAdView();
    }

    @Override
    public void bindView(Activity activity, ViewGroup container, int adPos) {
        // Registration needs no activity, so both bind forms take the same path.
        bindView(container, adPos);
    }

    @Override
    public void bindView(ViewGroup container, final int adPos) {
        List<View> creativeViews = new ArrayList<>();
        // Buttons stored under this tag become creative views. Any other tag value, or none,
        // leaves the list empty.
        Object buttons = container.getTag(R.id.id_csj_btn_list);
        if (buttons instanceof List) {
            creativeViews.addAll((List<View>) buttons);
        }
        // The container itself is the single ordinary click view.
        mTTFeedAd.registerViewForInteraction(container, Collections.singletonList(container), creativeViews,
                new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        clickStatistics(adPos);
                    }

                    // Ordinary clicks and creative clicks both count as a click for the
                    // statistics.
                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        clickStatistics(adPos);
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        exposureStatistics(adPos);
                    }
                });
    }

    @Override
    public void adDestroy() {
        mTTFeedAd.destroy();
    }
}
