// Stand-in for the Simeng (dydroid) ad SDK, which can't be had: the answer of a self-rendered ad load.
package com.dydroid.ads.c.feedlist;

import com.dydroid.ads.c.ADError;
import com.dydroid.ads.c.NativeADData;

import java.util.List;

public interface FeedListNativeADListener {
    void onAdLoaded(List<NativeADData> list);

    void onADError(ADError error);
}
