// Stand-in for the GroMore mediation SDK: a loaded native ad, built from the request (the ad unit
// id in its title, a plain placeholder image). Registered with its view, it reports its show once
// the view shows; a tap on one of the click views is a click.
package com.bytedance.msdk.api.nativeAd;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.base.TTLoadBase;

import java.util.Collections;
import java.util.List;

import standin.StandInPanel;

public class TTNativeAd extends TTLoadBase {
    public interface TTNativeAdListener {
        void onAdClick();

        void onAdShow();
    }

    TTNativeAd(String adUnitId) {
        super(adUnitId);
    }

    public String getTitle() {
        return "聚合广告 " + adUnitId;
    }

    public String getDescription() {
        return "广告位 " + adUnitId + " 的信息流广告";
    }

    public String getIconUrl() {
        return StandInPanel.PLACEHOLDER_IMAGE;
    }

    public String getImageUrl() {
        return getIconUrl();
    }

    public List<String> getImageList() {
        return Collections.singletonList(getIconUrl());
    }

    public String getActionText() {
        return "查看详情";
    }

    /** 3: one big image. */
    public int getAdImageMode() {
        return 3;
    }

    public void registerView(ViewGroup container, List<View> clickViews, TTNativeAdListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
        container.post(listener::onAdShow);
    }

    public void destroy() {
    }
}
