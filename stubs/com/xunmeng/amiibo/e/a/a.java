// Stand-in for the PDD ad SDK: loads feed ads. It answers on the main thread with the asked number
// of ads, or a failure for an empty slot id (or before init).
package com.xunmeng.amiibo.e.a;

import com.xunmeng.amiibo.b;

import java.util.ArrayList;
import java.util.List;

public class a {
    public static void fetchFeedsAd(b request, c listener, boolean cache) {
        com.xunmeng.amiibo.c.MAIN.post(() -> {
            if (request.slotId == null || request.slotId.isEmpty() || !com.xunmeng.amiibo.c.inited()) {
                listener.onADLoadFailure(new IllegalArgumentException("no ad for slot " + request.slotId));
                return;
            }
            List<d> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, request.count); i++) {
                ads.add(new d(request.slotId));
            }
            listener.onADLoadSuccess(ads);
        });
    }
}
