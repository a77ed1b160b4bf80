// Stand-in for the app's in-house "BR" ad SDK (its ad server can't be had): a native ad as its server gave it (image mode and
// title), with the placeholder picture; its video view shows the title. Bound, it reports its show, and a tap on a click view is a click.
package com.welvodor.breader.commonlib.advertisement.adn.bradsdk.ad;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import standin.StandInPanel;

public class BRNativeAd {
    private final String title;
    private final int imageMode;
    private View videoView;
    private boolean paused;
    private int biddingResult = -1;

    public BRNativeAd(JsonObject ad) {
        title = ad.get("title").getAsString();
        imageMode = ad.get("imageMode").getAsInt();
    }

    public String getTitle() {
        return title;
    }

    /** 1, 2, 3 and 6 pictures, 4 a video, 5 a vertical video. */
    public int getImageMode() {
        return imageMode;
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
