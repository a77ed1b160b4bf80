// Stand-in for the Huawei HMS Ads SDK: loads native ads for a slot with the listeners its builder
// had when built. The answer comes on the main thread: the ads, or a failure for an empty slot id.
package com.huawei.hms.ads.nativead;

import android.content.Context;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

public class NativeAdLoader {
    private final String adId;
    private final NativeAd.NativeAdLoadedListener loadedListener;
    private final AdListener adListener;

    private NativeAdLoader(Builder builder) {
        adId = builder.adId;
        loadedListener = builder.loadedListener;
        adListener = builder.adListener;
    }

    public static class Builder {
        private final String adId;
        private NativeAd.NativeAdLoadedListener loadedListener;
        private AdListener adListener = new AdListener();

        public Builder(Context context, String adId) {
            this.adId = adId;
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            loadedListener = listener;
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }

    public void loadAd(AdParam param) {
        loadAds(param, 1);
    }

    public void loadAds(AdParam param, int count) {
        HwAds.MAIN.post(() -> {
            if (adId == null || adId.isEmpty()) {
                adListener.onAdFailed(-1);
                return;
            }
            for (int i = 0; i < Math.max(1, count); i++) {
                if (loadedListener != null) loadedListener.onNativeAdLoaded(new NativeAd(adId, adListener));
            }
            adListener.onAdLoaded();
        });
    }
}
