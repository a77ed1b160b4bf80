package com.welvodor.breader.commonlib.a;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvodor.breader.commonlib.a.c0.d_2;
import com.welvodor.breader.commonlib.a.c0.e_2;
import com.welvodor.breader.commonlib.a.c0.g;
import com.welvodor.breader.commonlib.a.c0.i;
import com.welvodor.breader.commonlib.a.c0.j;
import com.welvodor.breader.commonlib.a.c0.k;
import com.welvodor.breader.commonlib.a.c0.m;
import com.welvodor.breader.commonlib.advertisement.AdPlatform;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.splash.h;

/**
 * The ad-network adapter contract under its obfuscated name: the same as {@link AdPlatform}, with
 * the forms of the adapters that take the obfuscated callbacks. A network without a content
 * fragment, a fragment splash or full-screen videos keeps the empty defaults.
 */
public interface r extends AdPlatform {
    void attachSplashView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup container, String appLogo, j listener);

    /** A splash with its own skip view container, which reports each second of its countdown. */
    void attachSplashView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup container, ViewGroup skipContainer, String appLogo, k listener);

    /** A splash that the network gives as a fragment, placed into the container of that id. */
    default void attachSplashView(FragmentActivity activity, AdConfigModel.AdPosItem adPosItem, int containerId, String appLogo, j listener) {
    }

    void attachBannerView(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup container, com.welvodor.breader.commonlib.a.c0.c_2 listener);

    void fetchNativeAd(Context context, AdConfigModel.AdPosItem adPosItem, g listener);

    void fetchRewardVideoAd(Activity activity, AdConfigModel.AdPosItem adPosItem, m listener);

    default void fetchFullScreenVideoAd(Activity activity, AdConfigModel.AdPosItem adPosItem, m listener) {
    }

    /** Fetches a splash ahead, to be shown later. */
    void fetchSplashNativeAd(Activity activity, AdConfigModel.AdPosItem adPosItem, h listener);

    void attachNativeTemplateAd(Activity activity, AdConfigModel.AdPosItem adPosItem, ViewGroup container, i listener);

    void fetchNativeExpressAd(Context context, AdConfigModel.AdPosItem adPosItem, e_2 listener);

    void fetchDrawFeedAd(Activity activity, AdConfigModel.AdPosItem adPosItem, d_2 listener);

    /** The network's content page (e.g. a short-video feed) as a fragment; null without one. */
    default Fragment getFragment(long posId, u listener) {
        return null;
    }
}
