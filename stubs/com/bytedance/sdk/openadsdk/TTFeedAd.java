// Stand-in for the Pangle ad SDK: a loaded feed ad. A registered ad is shown once its container
// shows; a tap on a click view is a click, on a creative view a creative click, and either opens its
// landing screen (TTWebPageActivity). Its video view is a plain panel.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.activity.base.TTWebPageActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.LandingPage;

public interface TTFeedAd extends TTNativeAd {
    interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdComplete(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onProgressUpdate(long current, long duration);
    }

    /** The bid ("price", in the SDK's unit) among other extras. */
    Map<String, Object> getMediaExtraInfo();

    void win(Double price);

    void loss(Double price, String reason, String winner);

    View getAdView();

    void setVideoAdListener(VideoAdListener listener);

    void destroy();
}

class FeedData implements TTDrawFeedAd {
    private final Context context;
    private final String codeId;
    private final String picture = Panel.picture();

    FeedData(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public String getTitle() {
        return "穿山甲广告 " + codeId;
    }

    public String getDescription() {
        return "广告位 " + codeId + " 的信息流广告";
    }

    public String getButtonText() {
        return "查看详情";
    }

    public TTImage getIcon() {
        return new TTImage(Panel.PLACEHOLDER_IMAGE);
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(picture));
    }

    public int getInteractionType() {
        return 3;
    }

    public int getImageMode() {
        return TTAdConstant.IMAGE_MODE_LARGE_IMG;
    }

    public void setPrice(Double price) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                listener.onAdClicked(v, this);
                LandingPage.open(v.getContext(), TTWebPageActivity.class, codeId);
            });
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(v -> {
                    listener.onAdCreativeClick(v, this);
                    LandingPage.open(v.getContext(), TTWebPageActivity.class, codeId);
                });
            }
        }
        container.post(() -> listener.onAdShow(this));
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void win(Double price) {
    }

    public void loss(Double price, String reason, String winner) {
    }

    public View getAdView() {
        return new Panel(context, "视频 " + getTitle());
    }

    public void setVideoAdListener(VideoAdListener listener) {
    }

    public void destroy() {
    }
}
