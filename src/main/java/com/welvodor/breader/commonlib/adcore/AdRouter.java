package com.welvodor.breader.commonlib.adcore;

import android.content.Context;

import com.welvodor.breader.commonlib.advertisement.AdDispatcher;

/**
 * {@link AdDispatcher} under the adcore name: the handlers of the forms an adapter hands on.
 */
public class AdRouter extends AdDispatcher {
    public static void init(AdImpl platform, Context context, String adSdkId, AdImpl.InitCallback initCallback) {
        initSdk(platform, context, adSdkId, initCallback);
    }
}
