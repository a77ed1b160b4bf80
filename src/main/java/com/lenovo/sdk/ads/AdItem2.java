package com.lenovo.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * An ad of the SDK's own API: its picture and size, landing page, video, price and the trackers of
 * its show, click and close (reporter).
 */
public class AdItem2 extends AdItem {
    public String imgUrl;
    public String clickUrl;
    public String videoUrl;
    public int pictureWidth;
    public int pictureHeight;
    public int ecpm;
    public Tracker impressionTracker;
    public Tracker clickTracker;
    public Tracker reporter;
    public AdEventListener downloadConfirmListener;
    public AdBiddingEvent biddingEvent;

    public int getECPM() {
        return ecpm;
    }

    public int getPictureWidth() {
        return pictureWidth;
    }

    public int getPictureHeight() {
        return pictureHeight;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setDownloadConfirmListener(AdEventListener listener) {
        downloadConfirmListener = listener;
    }

    public void onBiddingEvent(AdBiddingEvent event) {
        biddingEvent = event;
    }

    public void reportExposure(Activity activity) {
        impressionTracker.report("");
    }

    /** Reports the click and opens the landing page. */
    public void handleClick(Context context) {
        clickTracker.report("");
        if (!TextUtils.isEmpty(clickUrl)) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
