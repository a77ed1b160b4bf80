// Stand-in for the Xiaomi MiMo ad SDK: a native ad. load() answers on the main thread with its
// material, or a failure for an empty tag id; a registered view reports its show once shown, and a
// tap on it is a click.
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

public class NativeAd {
    public interface NativeAdLoadListener {
        void onAdLoadSuccess(NativeAdData data);

        void onAdLoadFailed(int errorCode, String message);
    }

    public interface NativeAdInteractionListener {
        void onAdShow();

        void onAdClick();
    }

    public void load(String tagId, NativeAdLoadListener listener) {
        MimoSdk.MAIN.post(() -> {
            String refused = MimoSdk.refuse(tagId);
            if (refused != null) {
                listener.onAdLoadFailed(-1, refused);
            } else {
                listener.onAdLoadSuccess(new NativeAdData(tagId));
            }
        });
    }

    public void registerAdView(ViewGroup view, NativeAdInteractionListener listener) {
        view.setOnClickListener(v -> listener.onAdClick());
        view.post(listener::onAdShow);
    }

    public void destroy() {
    }
}
