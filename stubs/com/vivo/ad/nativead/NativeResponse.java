// Stand-in for the vivo ad SDK: a loaded native ad, built from the request (the position id in its
// title, the placeholder picture; a landing-page ad of one big image, with no bidding price).
// Registered in its container, it puts the plain stand-in panel there and reports its show once
// shown; a tap on the panel or the click view is a click.
package com.vivo.ad.nativead;

import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AppElement;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.Collections;
import java.util.List;

import standin.StandInPanel;

public class NativeResponse {
    private final String posId;
    private final NativeAdListener listener;

    public NativeResponse(String posId, NativeAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public String getTitle() {
        return "vivo广告 " + posId;
    }

    public String getDesc() {
        return "广告位 " + posId + " 的信息流广告";
    }

    public String getIconUrl() {
        return StandInPanel.PLACEHOLDER_IMAGE;
    }

    /** 1 group of images, 2 big image, 3 small image, 4 video. */
    public int getMaterialMode() {
        return 2;
    }

    public List<String> getImgUrl() {
        return Collections.singletonList(StandInPanel.PLACEHOLDER_IMAGE);
    }

    /** Width and height of the picture (the one-pixel placeholder). */
    public int[] getImgDimensions() {
        return new int[]{1, 1};
    }

    /** 1 landing page, 2 app download. */
    public int getAdType() {
        return 1;
    }

    /** The app of an app ad; none, as this is no app ad. */
    public AppElement getAppMiitInfo() {
        return null;
    }

    public int getPrice() {
        return 0;
    }

    /** The bid results go to vivo's ad server, which can't be had. */
    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int reason, int winPrice) {
    }

    public void registerView(VivoNativeAdContainer container, View clickView) {
        View panel = new StandInPanel(container.getContext(), getTitle(), 0xFFAD1457);
        container.addView(panel, new ViewGroup.LayoutParams(-1, -1));
        View.OnClickListener click = v -> listener.onClick(this);
        panel.setOnClickListener(click);
        if (clickView != null) {
            clickView.setOnClickListener(click);
        }
        container.post(() -> listener.onAdShow(this));
    }

    public void registerView(VivoNativeAdContainer container, View clickView, NativeVideoView videoView) {
        registerView(container, clickView);
    }
}
