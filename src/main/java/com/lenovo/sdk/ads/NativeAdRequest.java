package com.lenovo.sdk.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.domob.sdk.common.config.DMAdConfig;
import com.domob.sdk.platform.DMAdSdk;

/**
 * Loads a native ad from the Domob network for the request's placement. A load that has not
 * answered within 5 s fails (state 2, error 50003); an answer after that is dropped.
 */
public class NativeAdRequest extends BaseAdLoader {
    public Handler handler;
    public int state;

    public NativeAdRequest(Context context, AdRequest request, AdEventListener listener) {
        super(context, request, listener);
    }

    @Override
    public void load() {
        state = 1;
        handler = new Handler(Looper.getMainLooper(), message -> {
            state = 2;
            notifyFailure(new AdError(50003, "广告加载超时"));
            return true;
        });
        handler.sendEmptyMessageDelayed(101, 5000);
        DMAdSdk.getInstance().loadNativeAd(context, new DMAdConfig().setCodeId(request.placementId), new NativeAdListener(this));
    }
}
