package com.lenovo.sdk.ads;

import java.util.Collections;
import java.util.List;

/**
 * The tracking URLs of one ad event; report calls each, with the given text appended.
 */
public class Tracker {
    private final List<String> urls;

    public Tracker(List<String> urls) {
        this.urls = urls == null ? Collections.emptyList() : urls;
    }

    public void report(String extra) {
        for (String url : urls) {
            new HttpClient().get(url + extra);
        }
    }
}
