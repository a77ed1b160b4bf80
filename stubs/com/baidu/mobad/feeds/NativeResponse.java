// Stand-in for the Baidu Mobads SDK, older API: a loaded feed ad, built from the request (the place
// id in its title, a plain placeholder image). The app records its impression and hands on clicks.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.view.View;

import com.baidu.mobads.AdPanel;

public class NativeResponse {
    protected final String adPlaceId;
    private boolean impressed;

    protected NativeResponse(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public String getTitle() {
        return "百度广告 " + adPlaceId;
    }

    public String getDesc() {
        return "广告位 " + adPlaceId + " 的信息流广告";
    }

    public String getIconUrl() {
        return AdPanel.PLACEHOLDER_IMAGE;
    }

    public String getImageUrl() {
        return AdPanel.PLACEHOLDER_IMAGE;
    }

    public boolean isDownloadApp() {
        return false;
    }

    /** Usable for 30 minutes. */
    public boolean isAdAvailable(Context context) {
        return true;
    }

    public void recordImpression(View view) {
        impressed = true;
    }

    /** Opens the ad's landing page (here: nothing to open). */
    public void handleClick(View view) {
    }
}
