/*
 * Wraps the GDT SDK's self-rendered ad data as a cached native ad. The constructor copies the
 * SDK's title, description, icon, images, app flag and pattern type into the inherited fields
 * once. The bind methods hand the app's container and click views to the SDK and route its
 * exposure and click events to the statistics for the given position. Resume and destroy pass
 * straight to the SDK data. A video ad is bound with bindViewWithGDTVideo, which does the plain
 * binding first and then attaches the media view.
 */
package com.welvodor.breader.commonlib.advertisement.adn.gdtad;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.List;

/**
 * 广点通自渲染广告: bound to the SDK's container, the SDK counts its exposure and the clicks on the
 * given views.
 */
public class GDTNativeAd extends CachedNativeAd {
    private final NativeUnifiedADData mAdData;

    /**
     * Reads every display field at construction, so later reads of mTitle and the others see these
     * copies.
     */
    public GDTNativeAd(NativeUnifiedADData ad, AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        mAdData = ad;
        mTitle = ad.getTitle();
        mDesc = ad.getDesc();
        mIconUrl = ad.getIconUrl();
        mContentImg = ad.getImgUrl();
        mMultiImg = ad.getImgList();
        mIsAppAd = ad.isAppAd();
        // Pattern 1: one image, 2: video, 3: three images, 4: one small image.
        int type = ad.getAdPatternType();
        // At most one flag is set. Pattern 2 sets only mIsVideoAd, and a pattern outside 1 to 4
        // leaves all four flags false.
        mIsBigImgAd = type == 1;
        mIsVideoAd = type == 2;
        mIsThreeImgAd = type == 3;
        mIsSmallImgAd = type == 4;
    }

    @Override
    public String getAdvertiserName() {
        return "广点通广告";
    }

    @Override
    public void bindViewWithGDT(Activity activity, NativeAdContainer container, MediaView mediaView,
                                List<View> clickViews, List<ImageView> imageViews, final int adPos) {
        // The listener's statistics use the adPos passed to this bind, which the callbacks
        // capture.
        mAdData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
                clickStatistics(adPos);
            }

            @Override
            public void onADError(AdError error) {
            }

            @Override
            public void onADExposed() {
                exposureStatistics(adPos);
            }

            @Override
            public void onADStatusChanged() {
            }
        });
        // Only the views in clickViews are handed to the SDK as click targets.
        mAdData.bindAdToView(activity, container, null, clickViews);
    }

    /**
     * Binds a video ad: the container as for a picture ad, and its video into the media view,
     * played by the autoPlayPolicy of the SDK's video options.
     */
    public void bindViewWithGDTVideo(Activity activity, NativeAdContainer container, MediaView mediaView,
                                     List<View> clickViews, int autoPlayPolicy, int adPos) {
        // The plain binding runs first, so the event listener and container are in place before
        // the video is attached.
        bindViewWithGDT(activity, container, mediaView, clickViews, null, adPos);
        // A new VideoOption is built on each call, carrying the caller's autoPlayPolicy unchanged.
        mAdData.bindMediaView(mediaView, new VideoOption.Builder().setAutoPlayPolicy(autoPlayPolicy).build(), null);
    }

    @Override
    public void adResume() {
        mAdData.resume();
    }

    @Override
    public void adDestroy() {
        mAdData.destroy();
    }
}
