// Stand-in for the Simeng (dydroid) ad SDK, which can't be had: loads self-rendered ads for a slot. The
// answer comes on the main thread: one ad built from the slot id, bidding its floor (100 without
// one), or an error for an empty slot id.
package com.dydroid.ads.c.feedlist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dydroid.ads.c.ADError;
import com.dydroid.ads.c.NativeADData;

import java.util.Collections;

public class FeedListNativeAdLoader {
    private final String posId;
    private int bidFloor;

    public FeedListNativeAdLoader(Context context, String posId) {
        this.posId = posId;
    }

    public void setBidFloor(int bidFloor) {
        this.bidFloor = bidFloor;
    }

    public void load(FeedListNativeADListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onADError(new ADError(40001, "empty slot id", ""));
            } else {
                listener.onAdLoaded(Collections.singletonList(new NativeADData(posId, bidFloor > 0 ? bidFloor : 100)));
            }
        });
    }
}
