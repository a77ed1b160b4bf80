// Stand-in for the Kuaishou ad SDK: a loaded feed ad. A registered ad is shown once its container
// shows; a tap on one of its views is a click, which opens its landing screen (AdWebViewActivity).
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.kwad.sdk.api.proxy.app.AdWebViewActivity;

import java.util.Collections;
import java.util.List;

import standin.LandingPage;

public interface KsNativeAd {
    interface VideoPlayListener {
        void onVideoPlayComplete();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayPause();

        void onVideoPlayReady();

        void onVideoPlayResume();

        void onVideoPlayStart();
    }

    interface AdInteractionListener {
        void onAdShow(KsNativeAd ad);

        void onAdClicked(View view, KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    /** 1 video, 2 one image, 3 several images. */
    int getMaterialType();

    KsImage getVideoCoverImage();

    List<KsImage> getImageList();

    String getAppName();

    String getAppIconUrl();

    String getActionDescription();

    String getAdDescription();

    /** 1 app download, 2 landing page. */
    int getInteractionType();

    int getECPM();

    void setBidEcpm(int ecpm);

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);

    View getVideoView(Context context, KsAdVideoPlayConfig config);

    void setVideoPlayListener(VideoPlayListener listener);

    void setDownloadListener(KsAppDownloadListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> views, AdInteractionListener listener);
}

class NativeData implements KsNativeAd {
    private final String posId;
    private final String picture = Panel.picture();

    NativeData(String posId) {
        this.posId = posId;
    }

    public int getMaterialType() {
        return 2;
    }

    public KsImage getVideoCoverImage() {
        return new KsImage(picture);
    }

    public List<KsImage> getImageList() {
        return Collections.singletonList(new KsImage(picture));
    }

    public String getAppName() {
        return "快手广告 " + posId;
    }

    public String getAppIconUrl() {
        return Panel.PLACEHOLDER_IMAGE;
    }

    public String getActionDescription() {
        return "查看详情";
    }

    public String getAdDescription() {
        return "广告位 " + posId + " 的信息流广告";
    }

    public int getInteractionType() {
        return 2;
    }

    public int getECPM() {
        return 0;
    }

    public void setBidEcpm(int ecpm) {
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
    }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) {
        return new Panel(context, "视频 " + getAppName());
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
    }

    public void setDownloadListener(KsAppDownloadListener listener) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> views, AdInteractionListener listener) {
        for (View view : views) {
            view.setOnClickListener(v -> {
                listener.onAdClicked(v, this);
                LandingPage.open(v.getContext(), AdWebViewActivity.class, posId);
            });
        }
        container.post(() -> listener.onAdShow(this));
    }
}
