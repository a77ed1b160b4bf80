// Stand-in for the Kuaishou ad SDK: a loaded splash ad. Its view shows a plain panel with the
// position id and a skip countdown; once shown it reports the show. A tap on it is a click, its
// skip button skips it, and the end of the countdown ends the show.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import standin.Bid;

public interface KsSplashScreenAd {
    interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowEnd();

        void onAdShowError(int code, String extra);

        void onAdShowStart();

        void onSkippedAd();

        /** Newer SDKs report their download tips dialog; older listeners leave it out. */
        default void onDownloadTipsDialogShow() {
        }

        default void onDownloadTipsDialogCancel() {
        }

        default void onDownloadTipsDialogDismiss() {
        }
    }

    /** The splash as a fragment that shows its view. */
    default Fragment getFragment(SplashScreenAdInteractionListener listener) {
        return new ViewFragment(context -> getView(context, listener));
    }

    int getECPM();

    void setBidEcpm(int ecpm);

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);

    View getView(Context context, SplashScreenAdInteractionListener listener);
}

class SplashData implements KsSplashScreenAd {
    private final String posId;
    private boolean ended;

    SplashData(String posId) {
        this.posId = posId;
    }

    public int getECPM() {
        return Bid.ecpm(posId);
    }

    public void setBidEcpm(int ecpm) {
        Bid.heard(posId, "win", ecpm);
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
        Bid.heard(posId, "loss", status, reason.winEcpm);
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        Panel panel = new Panel(context, "快手开屏广告 " + posId);
        panel.setOnClickListener(v -> {
            if (!ended) listener.onAdClicked();
        });
        panel.button.setOnClickListener(v -> {
            if (ended) return;
            ended = true;
            listener.onSkippedAd();
        });
        panel.post(() -> {
            listener.onAdShowStart();
            panel.countDown(Panel.SPLASH_SECONDS, "跳过 ", () -> ended, () -> {
                ended = true;
                listener.onAdShowEnd();
            });
        });
        return panel;
    }
}
