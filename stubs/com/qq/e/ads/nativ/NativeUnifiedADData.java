// Stand-in for the Tencent GDT ad SDK: a loaded native (self-rendered) ad.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    int getPictureWidth();

    int getPictureHeight();

    /** 1: one image, 2: video, 3: three images, 4: one small image. */
    int getAdPatternType();

    boolean isAppAd();

    /** 0 not installed, 1 installed, 2 update, 4 downloading, 8 downloaded, 16 failed, 32 paused. */
    int getAppStatus();

    int getProgress();

    NativeUnifiedADAppMiitInfo getAppMiitInfo();

    int getECPM();

    String getECPMLevel();

    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String winner);

    void setVideoMute(boolean mute);

    void setNativeAdEventListener(NativeADEventListener listener);

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews);

    void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener);

    void resume();

    void destroy();
}
