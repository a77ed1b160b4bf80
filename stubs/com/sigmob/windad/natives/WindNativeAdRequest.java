// Stand-in for the Sigmob ad SDK: a native request (placement, user, number of ads, options).
package com.sigmob.windad.natives;

import java.util.Map;

public class WindNativeAdRequest {
    final String placementId;
    final int count;

    public WindNativeAdRequest(String placementId, String userId, int count, Map<String, Object> options) {
        this.placementId = placementId;
        this.count = count;
    }
}
