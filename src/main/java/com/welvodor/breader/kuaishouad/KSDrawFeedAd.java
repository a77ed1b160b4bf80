/*
 * Wraps an SDK KsDrawAd as a cached native ad marked as a vertical video. bindView registers the
 * SDK listener, which turns show and click events into exposure and click statistics for the given
 * ad position, then adds the SDK's draw view to the container.
 */
package com.welvodor.breader.kuaishouad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsDrawAd;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * 快手draw视频广告: its view plays the video; the SDK reports its show and clicks.
 */
public class KSDrawFeedAd extends CachedNativeAd {
    private final KsDrawAd mDrawAd;

    public KSDrawFeedAd(KsDrawAd ad, AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        mDrawAd = ad;
        mIsVideoAd = true;
        mIsVerticalVideoAd = true;
    }

    @Override
    public View getVideoView(Activity activity) {
        return mDrawAd.getDrawView(activity);
    }

    @Override
    public void bindView(final ViewGroup container, final int adPos) {
        // The listener is registered before the view is added, so show events raised once the view
        // is attached reach exposureStatistics.
        mDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                clickStatistics(adPos);
            }

            @Override
            public void onAdShow() {
                exposureStatistics(adPos);
            }

            // Playback events are received but not tracked.
            @Override
            public void onVideoPlayEnd() {
            }

            @Override
            public void onVideoPlayError() {
            }

            @Override
            public void onVideoPlayPause() {
            }

            @Override
            public void onVideoPlayResume() {
            }

            @Override
            public void onVideoPlayStart() {
            }
        });
        // The SDK builds the view here with the container's context, while getVideoView asks for
        // it with an activity.
        container.addView(mDrawAd.getDrawView(container.getContext()));
    }
}
