package com.welvodor.breader.commonlib.a;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.welvodor.breader.commonlib.a.c0.d_2;
import com.welvodor.breader.commonlib.a.c0.g;
import com.welvodor.breader.commonlib.advertisement.AbstractAdAdapter;
import com.welvodor.breader.commonlib.advertisement.FragmentAdRequest;
import com.welvodor.breader.commonlib.advertisement.callback.AdCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * The adapters' base under its obfuscated name: the same as {@link AbstractAdAdapter}. Its
 * adapters serve the forms of {@link r}, so the loader's forms of the content fragment, native and
 * draw-feed ads are handed on to them.
 */
public abstract class s extends AbstractAdAdapter {

    @Override
    public Fragment getFragment(long adPosId, FragmentAdRequest request) {
        return ((r) this).getFragment(adPosId, request instanceof u ? (u) request : new u() {
            @Override
            public void onPagePause() {
                request.onPagePause();
            }

            @Override
            public void onVideoPlay() {
                request.onVideoPlay();
            }

            @Override
            public void onVideoPlayPaused() {
                request.onVideoPlayPaused();
            }

            @Override
            public void onVideoPlayResume() {
                request.onVideoPlayResume();
            }
        });
    }

    @Override
    public void fetchNativeAd(Context context, AdInfoBean.AdPosItem adPosItem, AdCallback callback) {
        ((r) this).fetchNativeAd(context, adPosItem, callback instanceof g ? (g) callback : new g() {
            @Override
            public void onFetchSucc(CachedNativeAd ad) {
                callback.onFetchSucc(ad);
            }

            @Override
            public void onFetchFail(int code, String msg, AdInfoBean.AdPosItem item) {
                callback.onFetchFail(code, msg, item);
            }
        });
    }

    /** The draw-feed form of the loader, which may come with the application context. */
    @Override
    public void fetchDrawFeedAd(Context context, AdInfoBean.AdPosItem adPosItem, AdCallback callback) {
        ((r) this).fetchDrawFeedAd(context instanceof Activity ? (Activity) context : null, adPosItem,
                callback instanceof d_2 ? (d_2) callback : new d_2() {
                    @Override
                    public void onFetchSucc(CachedNativeAd ad) {
                        callback.onFetchSucc(ad);
                    }

                    @Override
                    public void onFetchFail(int code, String msg) {
                        callback.onFetchFail(code, msg, adPosItem);
                    }
                });
    }
}
