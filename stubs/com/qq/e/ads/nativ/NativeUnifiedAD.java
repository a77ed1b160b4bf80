// Stand-in for the Tencent GDT ad SDK: loads native ads for a slot. The answer comes on the main
// thread: the asked number of ads, each built from the request (the slot id in its title, a plain
// placeholder image under a URL of its own, a text), or no ad for an empty slot id. A bound ad is exposed once its
// container shows; a tap on one of its click views is a click, which opens its landing screen
// (ADActivity). Its video is a plain panel that starts playing when bound and ends after 15 seconds.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.ADActivity;
import com.qq.e.ads.AdPanel;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.LandingPage;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** The older SDKs' form, which also names the app id. */
    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener);
    }

    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
    }

    public void loadData(int count) {
        AdPanel.MAIN.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(4001, "empty posId"));
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 1; i <= Math.max(1, count); i++) {
                ads.add(new Data(posId, i));
            }
            listener.onADLoaded(ads);
        });
    }

    private static final class Data implements NativeUnifiedADData {
        private final String posId;
        private final int index;
        private final String picture = AdPanel.picture();
        private NativeADEventListener listener;

        Data(String posId, int index) {
            this.posId = posId;
            this.index = index;
        }

        public String getTitle() {
            return "广点通广告 " + posId + (index > 1 ? "-" + index : "");
        }

        public String getDesc() {
            return "广告位 " + posId + " 的信息流广告";
        }

        public String getIconUrl() {
            return AdPanel.PLACEHOLDER_IMAGE;
        }

        public String getImgUrl() {
            return picture;
        }

        public List<String> getImgList() {
            return Collections.singletonList(picture);
        }

        public int getPictureWidth() {
            return 1;
        }

        public int getPictureHeight() {
            return 1;
        }

        public int getAdPatternType() {
            return 1;
        }

        public boolean isAppAd() {
            return false;
        }

        public int getAppStatus() {
            return 0;
        }

        public int getProgress() {
            return 0;
        }

        public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
            return null;
        }

        public int getECPM() {
            return -1;
        }

        public String getECPMLevel() {
            return "";
        }

        public void sendWinNotification(int price) {
        }

        public void sendLossNotification(int price, int reason, String winner) {
        }

        public void setVideoMute(boolean mute) {
        }

        public void setNativeAdEventListener(NativeADEventListener listener) {
            this.listener = listener;
        }

        public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                                 List<View> clickViews) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (listener != null) listener.onADClicked();
                    LandingPage.open(v.getContext(), ADActivity.class, posId);
                });
            }
            container.post(() -> {
                if (listener != null) listener.onADExposed();
            });
        }

        public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener mediaListener) {
            view.removeAllViews();
            view.addView(new AdPanel(view.getContext(), "视频 " + getTitle()), new FrameLayout.LayoutParams(-1, -1));
            mediaListener.onVideoInit();
            mediaListener.onVideoReady();
            mediaListener.onVideoStart();
            AdPanel.MAIN.postDelayed(mediaListener::onVideoCompleted, AdPanel.VIDEO_SECONDS * 1000);
        }

        public void resume() {
        }

        public void destroy() {
            listener = null;
        }
    }
}
