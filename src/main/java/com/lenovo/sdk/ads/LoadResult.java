package com.lenovo.sdk.ads;

import java.util.List;

/**
 * The end of a load: 101 with the ads loaded, or 102 with the error.
 */
public class LoadResult extends AdEvent2 {
    private final List<AdItem> ads;

    public LoadResult(int type, List<AdItem> ads, AdError error) {
        this.type = type;
        this.ads = ads;
        this.error = error;
    }

    public List<AdItem> getAds() {
        return ads;
    }
}
