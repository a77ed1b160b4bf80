// Stand-in for the Pangle ad SDK: loads ads for an ad slot. Each answer comes on the main thread:
// ads built from the request (the code id in their texts, a plain placeholder image), or an error
// for an empty code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Runs [answer] on the main thread, or reports the error of an empty code id. */
    private static void answer(AdSlot slot, java.util.function.BiConsumer<Integer, String> error, Runnable answer) {
        Panel.MAIN.post(() -> {
            if (slot.codeId == null || slot.codeId.isEmpty()) {
                error.accept(40004, "empty code id");
            } else {
                answer.run();
            }
        });
    }

    /**
     * The timeout is ignored, so onTimeout never comes; the Pangle SDK calls it when the splash
     * has not loaded in time.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        answer(slot, listener::onError, () -> listener.onSplashAdLoad(new TTSplashAd(context, slot.codeId)));
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        loadSplashAd(slot, listener, 3000);
    }

    public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
        answer(slot, listener::onError, () -> listener.onBannerAdLoad(new TTBannerAd(context, slot.codeId)));
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        answer(slot, listener::onError, () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            ads.add(new TTNativeExpressAd(slot.codeId));
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        answer(slot, listener::onError, () -> {
            List<TTDrawFeedAd> ads = new ArrayList<>();
            // Exactly max(1, adCount) ads come back, so a count of 3 gives 3 and a count of 0
            // gives 1; the Pangle SDK may return fewer, as its server fills.
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                ads.add(new FeedData(context, slot.codeId));
            }
            listener.onDrawFeedAdLoad(ads);
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        answer(slot, listener::onError, () -> {
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                ads.add(new FeedData(context, slot.codeId));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, listener::onError, () -> {
            // Load and cached come at once here; the Pangle SDK reports the cache only after the
            // video has downloaded.
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.codeId));
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        answer(slot, listener::onError, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot.codeId));
            listener.onFullScreenVideoCached();
        });
    }
}
