// Stand-in for the Sigmob ad SDK: a loaded native ad, built from the request (the placement id in
// its title, a plain placeholder image). Bound to its container, it reports its exposure once shown
// and a click when one of the click views is tapped.
package com.sigmob.windad.natives;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

import java.util.List;

import standin.StandInPanel;

public class WindNativeAdData {
    public interface NativeADEventListener {
        void onAdExposed();

        void onAdClicked();

        void onAdDetailShow();

        void onAdDetailDismiss();

        void onAdError(WindAdError error);
    }

    private final String placementId;

    WindNativeAdData(String placementId) {
        this.placementId = placementId;
    }

    public String getTitle() {
        return "Sigmob广告 " + placementId;
    }

    public String getDesc() {
        return "广告位 " + placementId + " 的信息流广告";
    }

    public String getIconUrl() {
        return StandInPanel.PLACEHOLDER_IMAGE;
    }

    public String getCTAText() {
        return "查看详情";
    }

    public void bindViewForInteraction(Context context, ViewGroup container, List<View> clickViews,
                                       List<View> creativeViews, View dislike, NativeADEventListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked());
        }
        container.post(listener::onAdExposed);
    }
}
