// Stand-in for the Simeng (dydroid) ad SDK, which can't be had: the answer of a template ad load.
package com.dydroid.ads.c.feedlist;

import com.dydroid.ads.c.ADError;

import java.util.List;

public interface FeedListExpressViewADListener {
    void onAdLoaded(List<ExpressView> list);

    void onADError(ADError error);
}
