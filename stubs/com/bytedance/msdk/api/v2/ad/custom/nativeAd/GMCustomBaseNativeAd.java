// Stand-in for the GroMore mediation SDK, v2 API: a custom network's native ad, its material as the
// network sets it, its binding, and its show and clicks, which it tells the mediation.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;

import java.util.List;
import java.util.Map;

public class GMCustomBaseNativeAd {
    GMMediationAdSdk.CustomNativeListener mediation;
    private String title;
    private String description;
    private String iconUrl;
    private String imageUrl;
    private List<String> imageList;
    private int adImageMode;
    private int interactionType;
    private double biddingPrice;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    /** 2 small image, 3 big image, 4 group of images, 5 video. */
    public void setAdImageMode(int mode) {
        adImageMode = mode;
    }

    public int getAdImageMode() {
        return adImageMode;
    }

    /**
     * Image size, media extra, source and app info are dropped here; the GroMore base ad keeps
     * them for the mediation to read.
     */
    public void setImageWidth(int width) {
    }

    public void setImageHeight(int height) {
    }

    public void setMediaExtraInfo(Map<String, Object> info) {
    }

    public void setSource(String source) {
    }

    public void setInteractionType(int type) {
        interactionType = type;
    }

    public void setNativeAdAppInfo(GMNativeAdAppInfo info) {
    }

    public void setBiddingPrice(double price) {
        biddingPrice = price;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder) {
    }

    public void onDestroy() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public final void callNativeAdShow() {
        mediation.onShow(this);
    }

    public final void callNativeAdClick() {
        mediation.onClick(this);
    }

    /** A video ad's play, which the mediation stand-in does not follow. */
    public final void callNativeVideoStart() {
    }

    public final void callNativeVideoPause() {
    }

    public final void callNativeVideoCompleted() {
    }

    public final void callNativeVideoError(GMCustomAdError error) {
    }
}
