/*
 * Wraps a loaded native ad holder from the hermes SDK as a cached native ad. The constructor
 * copies the text fields once and picks layout flags from the media type, the image list and the
 * interaction type; later calls only use the stored holder. adAvailable needs the holder and an
 * unexpired cache time. bindViewWithZuiYou registers the event callback, binds the root view and
 * click views, and adds a media view when the ad was flagged as video. adDestroy releases the
 * holder after the base class cleanup.
 */
package com.welvodor.breader.commonlib.advertisement.adn.zuiyouad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.galbelor.hermes.core.ADEvent;
import cn.galbelor.hermes.core.Callback;
import cn.galbelor.hermes.core.holder.NativeADHolder;
import cn.galbelor.hermes.core.model.ADImage;
import cn.galbelor.hermes.core.model.ADInteractionType;

import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.ArrayList;
import java.util.List;

public class ZuiYouNativeAd extends CachedNativeAd {

    /**
     * Set once in the constructor; while it is null the ad is unavailable, and the bind and logo
     * calls do nothing.
     */
    private NativeADHolder mNativeADHolder;

    protected ZuiYouNativeAd(NativeADHolder nativeADHolder, @NonNull AdInfoBean.AdPosItem posItem) {
        super(posItem);
        mNativeADHolder = nativeADHolder;
        mTitle = mNativeADHolder.getADUserName();
        mDesc = mNativeADHolder.getDescription();
        mBtnDesc = mNativeADHolder.getBottomText();
        mIconUrl = mNativeADHolder.getAvatarIcon();
        int mediaType = mNativeADHolder.getMediaType();
        ADInteractionType interactionType = mNativeADHolder.getADInteractionType();
        List<ADImage> adImages = mNativeADHolder.getADImages();
        // Media type 1 reads the first image as one large picture, 2 collects every usable image
        // URL as a multi-image ad, 3 only sets the video flag, and any other value sets no layout
        // flag.
        switch ((mediaType)) {
            case 1:
                // Each early return in this case also skips the interaction-type check below, so
                // this constructor does not set mIsAppAd.
                if (adImages == null || adImages.isEmpty()){
                    return;
                }
                ADImage videoImage = adImages.get(0);
                if (videoImage == null){
                    return;
                }
                String videoImageUrl = videoImage.getUrl();
                if (TextUtils.isEmpty(videoImageUrl)){
                    return;
                }
                mIsBigImgAd = true;
                try {
                    //转https
                    mContentImg = videoImageUrl.replace("http://", "https://");
                }catch (Throwable e){
                    e.printStackTrace();
                }
                // A taller-than-wide first image, such as 720x1280, marks the ad as vertical;
                // equal sides keep it horizontal.
                if (videoImage.getHeight() > videoImage.getWidth()) {
                    mIsVerticalImgAd = true;//竖图
                }
                if (TextUtils.isEmpty(mContentImg)){//有图片就按图片处理
                    mIsVideoAd = true;//没有图片 标记为视频
                }
                break;
            case 2:
                // The flag and an empty list are set before the image check, so an ad with no
                // images is still a multi-image ad with an empty mMultiImg; that early return also
                // skips the mIsAppAd check.
                mIsThreeImgAd = true;
                mMultiImg = new ArrayList<>();
                if (adImages == null || adImages.isEmpty()){
                    return;
                }
                // Null entries and empty URLs are skipped, so mMultiImg can be shorter than
                // adImages: for [a, null, c] it holds [a, c].
                for (int i = 0; i < adImages.size(); i++) {
                    ADImage img = adImages.get(i);
                    if (img == null){
                        continue;
                    }
                    String imgUrl = img.getUrl();
                    if (TextUtils.isEmpty(imgUrl)){
                        continue;
                    }
                    mMultiImg.add(imgUrl);
                    // The main image comes only from index 0, so if the first entry is skipped,
                    // mContentImg stays unset even when later images exist.
                    if (i == 0){//主图
                        mContentImg = imgUrl;
                    }
                }
                break;
            case 3:
                if (TextUtils.isEmpty(mContentImg)){//有图片就按图片处理
                    mIsVideoAd = true;//没有图片 标记为视频
                }
                break;
            default:
                break;
        }

        //是否是应用广告
        if (interactionType == ADInteractionType.DOWNLOAD) {//广告类型为下载
            mIsAppAd = true;
        } else {
            mIsAppAd = false;
        }
        mNativeADHolder.getADUserName();
    }

    @Override
    public boolean adAvailable() {
        if (mNativeADHolder == null) {
            return false;
        }
        return adAvailableByCacheTime();
    }

    @Override
    public void adDestroy() {
        super.adDestroy();
        if (mNativeADHolder != null){
            mNativeADHolder.destroy();
        }
    }

    @SuppressLint("ResourceType")
    @Nullable
    @Override
    public int getAdvertiserLogo() {
        // Returns the resource id the holder reports, or 0 when there is no holder or the call
        // throws.
        try {
            if (mNativeADHolder == null) {
                return 0;
            }
            int logoRes = mNativeADHolder.getADIcon();
            return logoRes;
        }catch (Throwable e){
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void bindViewWithZuiYou(Activity activity, ViewGroup rootConstraintLayout, ViewGroup adContainer, List<View> clickViews, int adPostion) {
        // The base binding runs first, even when the root is null or the holder is missing.
        super.bindViewWithZuiYou(activity, rootConstraintLayout, adContainer, clickViews, adPostion);
        if (rootConstraintLayout == null){
            return;
        }
        try {
            if (mNativeADHolder == null){
                return;
            }
            // Only ads flagged as video get a media view, and only when a container is given; both
            // video listener methods are empty.
            if (mIsVideoAd && adContainer != null){
                mNativeADHolder.bindMediaView(adContainer, new NativeADHolder.VideoAdListener() {
                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoCompleted() {

                    }
                });
            }
            // Registered before the view is bound. Both Show and SDK Exposure events report
            // exposure for the same position, and only SDK click events report a click.
            mNativeADHolder.setADEventCallback(new Callback<ADEvent>() {
                @Override
                public void invoke(ADEvent event) {
                    if (event instanceof ADEvent.Show) {
                        //广告展示中，展示曝光上报
                        exposureStatistics(adPostion);
                    } else if (event instanceof ADEvent.Impression.SDK.Exposure) {
                        //广告展示中，展示曝光上报
                        exposureStatistics(adPostion);
                    } else if (event instanceof ADEvent.Dismiss) {
                        //广告消失
                    } else if (event instanceof ADEvent.Click.SDK) {
                        clickStatistics(adPostion);
                    } else if (event instanceof ADEvent.Error) {
                        //广告错误
                    }
                }
            });
            mNativeADHolder.bindView(rootConstraintLayout, NativeADHolder.RenderMethod.CUSTOM);
            // The same list is passed as both click-view arguments of the holder.
            mNativeADHolder.setClickViews(rootConstraintLayout, clickViews, clickViews);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
}
