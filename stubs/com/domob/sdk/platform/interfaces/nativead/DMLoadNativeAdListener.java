// Stand-in for the Domob ad SDK, which can't be had: the answer of a native ad load.
package com.domob.sdk.platform.interfaces.nativead;

public interface DMLoadNativeAdListener {
    void onSuccess(DMNativeAd ad);

    void onFailed(int code, String message);
}
