package com.zaltelio.adtype.nativead.custom;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.zaltelio.adtype.nativead.api.UMNNativeMaterial;
import com.zaltelio.adtype.nativead.common.a;
import com.zaltelio.adtype.nativead.common.b;
import com.zaltelio.core.bean.UMNNativeExtraInfo;
import com.zaltelio.core.utils.error.ErrorInfo;

import java.util.List;

/**
 * The base of an ad network's native ad: its material, the answer of its load to loadListener,
 * and its clicks, exposures and dislikes to the host's interactionListener.
 */
public abstract class UMNCustomNativeAd implements a {
    /** What the host hears of a shown native ad. */
    public interface InteractionListener {
        void onAdClicked();

        void onAdExposure();

        void onAdDislike();
    }

    public b configInfo;
    public com.zaltelio.core.common.b loadListener;
    public InteractionListener interactionListener;
    public UMNNativeMaterial.DownloadAppinfo downloadAppinfo;
    public String mAdSourceType;
    private String title;
    private String adSource;
    private String descriptionText;
    private String mainImageUrl;
    private String iconImageUrl;
    private String adType;
    private List<String> imageUrlList;
    private int videoDuration;
    private int nativeInteractionType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    @Override
    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setNativeInteractionType(int nativeInteractionType) {
        this.nativeInteractionType = nativeInteractionType;
    }

    /** The view the network rendered, for template ads; null for self-rendered ones. */
    public View getAdMediaView(Object... object) {
        return null;
    }

    public abstract boolean isValid();

    /** Binds a self-rendered ad to the host's views. */
    public void regist(ViewGroup viewGroup, UMNNativeExtraInfo extraInfo) {
    }

    public abstract boolean isNativeExpress();

    public void showLog(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** The ad loaded: the slot, holding it, goes to loadListener. */
    public void loadCallback(boolean isVideo, String adType, int platform) {
        showLog("UMN", "loaded from " + platform + " type " + adType + (isVideo ? " video" : ""));
        if (loadListener != null) {
            loadListener.onAdCacheSuccess(configInfo);
        }
    }

    /** A template ad's data arrived; the answer follows when it has rendered. */
    public void onAdDataLoaded(b info) {
        showLog("UMN", "data loaded, bid " + info.biddingEcpm);
    }

    /** A template ad that cannot render is no ad. */
    public void onUbixADRenderFail(String code, String msg, b info) {
        if (loadListener != null) {
            loadListener.onNoAdError(new ErrorInfo(code, msg).setInfo(info));
        }
    }

    public void notifyAdClicked() {
        if (interactionListener != null) {
            interactionListener.onAdClicked();
        }
    }

    public void notifyAdExposure() {
        if (interactionListener != null) {
            interactionListener.onAdExposure();
        }
    }

    public void notifyAdDislikeClick() {
        if (interactionListener != null) {
            interactionListener.onAdDislike();
        }
    }
}
