// Stand-in for the vivo ad SDK: what a native ad load tells, and the shows and clicks of its ads.
package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

public interface NativeAdListener {
    void onADLoaded(List<NativeResponse> list);

    void onNoAD(AdError adError);

    void onAdShow(NativeResponse nativeResponse);

    void onClick(NativeResponse nativeResponse);
}
