// Stand-in for the Domob ad SDK, which can't be had: a native ad built from its slot id,
// with a plain text and the placeholder image. Bound to the host's views, it reports the show, and
// a tap on one of the click views is a click.
package com.domob.sdk.platform.interfaces.nativead;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class DMNativeAd {
    public interface NativeAdListener {
        void onAdShow();

        void onAdClick();
    }

    private final String codeId;
    private final String imageUrl;

    public DMNativeAd(String codeId, String imageUrl) {
        this.codeId = codeId;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return "Domob ad " + codeId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void bindAdToView(ViewGroup container, List<View> clickViews, NativeAdListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClick());
        }
        new Handler(Looper.getMainLooper()).post(listener::onAdShow);
    }
}
