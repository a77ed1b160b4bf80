package com.welvodor.breader.commonlib.advertisement.model;

import android.app.Activity;

/**
 * A reward or full-screen video ad fetched and kept until it is shown; the networks' video ads
 * extend it and play their video in {@link #show(Activity)}.
 */
public abstract class CachedVideoAd extends CachedAd {
    protected CachedVideoAd(AdInfoBean.AdPosItem adPosItem) {
        super(adPosItem);
    }

    public void show(Activity activity) {
    }
}
