// Stand-in for the Simeng (dydroid) ad SDK, which can't be had: one self-rendered ad, built from the
// request's slot id with a plain placeholder image and text. Binding it reports its exposure, and
// a tap on one of the host's click views reports a click.
package com.dydroid.ads.c;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.List;

public class NativeADData {
    private final String posId;
    private final int price;
    private Activity activity;

    public NativeADData(String posId, int price) {
        this.posId = posId;
        this.price = price;
    }

    public String getTitle() {
        return "Simeng ad " + posId;
    }

    public String getDesc() {
        return "A plain ad for slot " + posId;
    }

    public String getImageUrl() {
        return Placeholder.imageUrl();
    }

    public List<String> getImageList() {
        return Collections.singletonList(Placeholder.imageUrl());
    }

    public int getVideoDuration() {
        return 0;
    }

    public String getIconUrl() {
        return Placeholder.imageUrl();
    }

    public boolean isAppAd() {
        return false;
    }

    public ADExtraInfo getExtraInfo() {
        return null;
    }

    public boolean isVideoAd() {
        return false;
    }

    public int getPrice() {
        return price;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public View bindView(SdkView view, View adChoices, FrameLayout.LayoutParams params, List<View> clickViews,
                         NativeADListener listener) {
        if (activity == null) {
            listener.onADError(new ADError(4001, "not attached to an activity", posId));
            return view;
        }
        view.setLayoutParams(params);
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> listener.onADClicked());
        }
        new Handler(Looper.getMainLooper()).post(listener::onADExposed);
        return view;
    }
}
