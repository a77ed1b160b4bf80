// Stand-in for the Simeng (dydroid) ad SDK, which can't be had: loads template ads for a slot. The
// answer comes on the main thread: one ad built from the slot id, bidding its floor (100 without
// one), or an error for an empty slot id.
package com.dydroid.ads.c.feedlist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dydroid.ads.c.ADError;

import java.util.Collections;

public class FeedListExpressViewAdLoader {
    private final String posId;
    private int bidFloor;

    public FeedListExpressViewAdLoader(Context context, String posId) {
        this.posId = posId;
    }

    public void setBidFloor(int bidFloor) {
        this.bidFloor = bidFloor;
    }

    public void load(FeedListExpressViewADListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onADError(new ADError(40001, "empty slot id", ""));
            } else {
                listener.onAdLoaded(Collections.singletonList(new ExpressView(posId, bidFloor > 0 ? bidFloor : 100)));
            }
        });
    }
}
