// Stand-in for the Kuaishou ad SDK: loads ads for a scene. Each answer comes on the main thread:
// the asked number of ads built from the request (the position id in their texts, a plain
// placeholder image under a URL of each ad's own), or an error for an empty (0) position id.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class KsLoadManager {
    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    KsLoadManager() {
    }

    private interface Answer<T> {
        void answer(List<T> ads);
    }

    private static <T> void load(KsScene scene, Function<String, T> create, Answer<T> answer,
                                 java.util.function.BiConsumer<Integer, String> error) {
        // Answers are built here with no network request, unlike the real SDK, and always come
        // later as a post to the main thread, never inside the load call; a position id of 0 or
        // less always yields error 40003.
        Panel.MAIN.post(() -> {
            if (scene.posId <= 0) {
                error.accept(40003, "empty posId");
                return;
            }
            List<T> ads = new ArrayList<>();
            // The asked count is always returned in full, and an adNum of 0 or less still gives
            // one ad.
            for (int i = 0; i < Math.max(1, scene.adNum); i++) {
                ads.add(create.apply(String.valueOf(scene.posId)));
            }
            answer.answer(ads);
        });
    }

    /** The content page (short-video feed) of a position. */
    public KsContentPage loadContentPage(KsScene scene) {
        return new KsContentPage(String.valueOf(scene.posId));
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        KsLoadManager.<KsNativeAd>load(scene, NativeData::new, listener::onNativeAdLoad, listener::onError);
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        KsLoadManager.<KsDrawAd>load(scene, DrawData::new, listener::onDrawAdLoad, listener::onError);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        KsLoadManager.<KsSplashScreenAd>load(scene, SplashData::new, ads -> {
            listener.onRequestResult(ads.size());
            listener.onSplashScreenAdLoad(ads.get(0));
        }, listener::onError);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        KsLoadManager.<KsRewardVideoAd>load(scene, RewardData::new, ads -> {
            listener.onRequestResult(ads.size());
            listener.onRewardVideoAdLoad(ads);
        }, listener::onError);
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        KsLoadManager.<KsFullScreenVideoAd>load(scene, FullScreenData::new, ads -> {
            listener.onRequestResult(ads.size());
            listener.onFullScreenVideoAdLoad(ads);
        }, listener::onError);
    }
}
