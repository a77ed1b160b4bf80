package com.lenovo.sdk.ads;

import android.app.Activity;

/**
 * What follows a show when the request asks for it (postShowAction 1): the ad's open is reported
 * (113).
 */
public class PostShowAction {
    private static final PostShowAction instance = new PostShowAction();

    public static PostShowAction getInstance() {
        return instance;
    }

    public void perform(Activity activity, AdItem2 ad, AdEventListener listener) {
        if (listener != null) {
            listener.onEvent(new AdEvent.Builder(113).setAdItem(ad).build());
        }
    }
}
