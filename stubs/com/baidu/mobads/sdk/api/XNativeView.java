// Stand-in for the Baidu Mobads SDK: the feed video player view. It shows a plain "video" panel for
// the ad it renders and reports the start of rendering; a tap on it is reported to its listener.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import standin.StandInPanel;

public class XNativeView extends FrameLayout {
    private NativeResponse item;
    private INativeVideoListener videoListener;

    public interface INativeViewClickListener {
        void onNativeViewClick(XNativeView view);
    }

    public XNativeView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public void setVideoMute(boolean mute) {
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int height) {
    }

    public void setUseDownloadFrame(boolean use) {
    }

    public void setNativeItem(NativeResponse item) {
        this.item = item;
    }

    public void setNativeViewClickListener(INativeViewClickListener listener) {
        setOnClickListener(v -> listener.onNativeViewClick(this));
    }

    public void setNativeVideoListener(INativeVideoListener listener) {
        videoListener = listener;
    }

    public void render() {
        if (item == null) return;
        removeAllViews();
        addView(StandInPanel.label(getContext(), "视频 " + item.getTitle(), Color.BLACK), new LayoutParams(-1, -1));
        if (videoListener != null) videoListener.onRenderingStart();
    }
}
