// Stand-in for the app's in-house "BR" ad SDK (its ad server can't be had): a native ad: a big picture (image mode 2) with a text; bound, it
// reports its show, and a tap on a click view is a click.
package com.welvodor.breader.commonlib.advertisement.adn.bradsdk.ad;

import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import standin.StandInPanel;

public class BRNativeAd {
    private final String title;
    private View videoView;
    private boolean paused;
    private int biddingResult = -1;

    public BRNativeAd(String adCodeId, int index) {
        title = "BR广告 " + adCodeId + " #" + index;
    }

    public int getImageMode() {
        return 2;
    }

    public String getImageUrl() {
        return StandInPanel.PLACEHOLDER_IMAGE;
    }

    public List<String> getImgs() {
        return Collections.singletonList(StandInPanel.PLACEHOLDER_IMAGE);
    }

    public int getECPM() {
        return 0;
    }

    public View getBrVideoView() {
        return videoView;
    }

    public void registerView(View container, List<View> clickViews, AdInteractionListener listener) {
        if (videoView == null) {
            TextView video = new TextView(container.getContext());
            video.setText(title);
            videoView = video;
        }
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v));
        }
        listener.onAdShow(container);
    }

    public void setDownloadListener(AdDownloadListener listener) {
    }

    public void setVideoListener(VideoAdListener listener) {
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    /** The app tells whether it showed the ad after bidding (0: it won). */
    public void onBiddingResult(int result) {
        biddingResult = result;
    }
}
