// Stand-in for the Huawei HMS Ads SDK: a loaded native ad, built from the request (the slot id in
// its title, a placeholder picture). Set on a NativeView, it reports its impression once the view
// shows and a click when the view is tapped, to the ad listener of its loader.
package com.huawei.hms.ads.nativead;

import android.net.Uri;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.Image;

import java.util.Collections;
import java.util.List;

public class NativeAd {
    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    private static final Image PICTURE = new Image(Uri.parse("https://ads.example/hms/placeholder.png"));
    private final String adId;
    final AdListener listener;

    NativeAd(String adId, AdListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    public String getTitle() {
        return "华为广告 " + adId;
    }

    public String getDescription() {
        return "广告位 " + adId + " 的信息流广告";
    }

    public String getAdSource() {
        return "华为广告";
    }

    public String getDspLogo() {
        return PICTURE.getUri().toString();
    }

    public String getCallToAction() {
        return "查看详情";
    }

    public Image getIcon() {
        return PICTURE;
    }

    /** 3: one big image. */
    public int getCreativeType() {
        return 3;
    }

    public MediaContent getMediaContent() {
        return new MediaContent(PICTURE);
    }

    public List<Image> getImages() {
        return Collections.singletonList(PICTURE);
    }

    public void destroy() {
    }
}
