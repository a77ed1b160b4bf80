// Stand-in for the Tianmu ad SDK: a loaded native ad, built from the request (the slot id in its
// title, a plain placeholder image). Registered with its container, it is exposed once the
// container shows; a tap on one of its click views is a click.
package com.tianmu.ad.bean;

import android.view.View;
import android.view.ViewGroup;

import com.tianmu.TianmuSDK;
import com.tianmu.ad.listener.NativeAdListener;

import java.util.Collections;
import java.util.List;

import standin.StandInPanel;

public class NativeAdInfo {
    private final String slotId;
    private final NativeAdListener listener;
    private final long expires = System.currentTimeMillis() + 30 * 60 * 1000L;

    public NativeAdInfo(String slotId, NativeAdListener listener) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public String getTitle() {
        return "天目广告 " + slotId;
    }

    public String getDesc() {
        return "广告位 " + slotId + " 的信息流广告";
    }

    public String getImageUrl() {
        return StandInPanel.PLACEHOLDER_IMAGE;
    }

    /** The group of images of a three-image ad; none here. */
    public List<String> getImageUrls() {
        return Collections.emptyList();
    }

    public boolean isVideo() {
        return false;
    }

    public boolean isOvertime() {
        return System.currentTimeMillis() > expires;
    }

    public int getBidPrice() {
        return 0;
    }

    public View getMediaView(ViewGroup container) {
        return TianmuSDK.panel(container.getContext(), "视频 " + getTitle());
    }

    public void registerView(ViewGroup container, View... clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClick(this));
        }
        container.post(() -> listener.onAdExpose(this));
    }

    public void sendWinNotice(int price) {
    }

    public void sendLossNotice(int price, int reason) {
    }
}
