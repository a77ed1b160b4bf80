// Stand-in for the Sigmob ad SDK: loads native ads; the answer comes on the main thread (an error
// for an empty placement id or before start).
package com.sigmob.windad.natives;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.ArrayList;
import java.util.List;

public class WindNativeUnifiedAd {
    public interface WindNativeAdLoadListener {
        void onAdLoad(List<WindNativeAdData> ads, String placementId);

        void onAdError(WindAdError error, String placementId);
    }

    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setBidEcpm(int ecpm) {
    }

    public void setCurrency(String currency) {
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        WindAds.MAIN.post(() -> {
            WindAdError refused = WindAds.refuse(request.placementId);
            if (refused != null) {
                listener.onAdError(refused, request.placementId);
                return;
            }
            List<WindNativeAdData> ads = new ArrayList<>();
            // Always gives count alike ads (one if count is 0 or less); the Sigmob SDK may fill
            // fewer or report no fill.
            for (int i = 0; i < Math.max(1, request.count); i++) {
                ads.add(new WindNativeAdData(request.placementId));
            }
            listener.onAdLoad(ads, request.placementId);
        });
    }

    public void destroy() {
    }
}
