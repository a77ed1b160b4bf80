/*
 * Reward video adapter. loadAD creates an AdResponseHandler that reports back to onLoadResult
 * here. On success, the first ad becomes a RewardVideoController that is rendered before event 101
 * is sent, and failures become event 102. showAD shows the controller at most once. ECPM and
 * bidding events are forwarded to the controller, and destroy frees both the loader and the
 * controller.
 */
package com.lenovo.sdk.ads;

import android.app.Activity;

public class RewardVideoAdapter extends BaseRewardAdapter implements AdEventListener {
    public AdLoader loader;
    /**
     * Exists only after a successful load. Until then showAD does nothing, getECPM returns 0 and
     * bidding events are dropped.
     */
    public RewardVideoController rewardController;

    public RewardVideoAdapter(Activity activity, AdRequest request) {
        super(activity, request);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (loader != null) {
            loader.destroy();
        }
        if (rewardController != null) {
            rewardController.release();
        }
    }

    @Override
    public int getECPM() {
        int price = 0;
        if (rewardController != null) {
            price = rewardController.getEcpm();
        }
        return price;
    }

    @Override
    public void loadAD() {
        super.loadAD();
        AdLog.info("#99 reward video aid \u2500\u2500\u2500\u2500>" + request.aid + " pid \u2500\u2500\u2500\u2500>" + request.pid);
        // A new handler is built on each call, and this adapter receives its result.
        loader = new AdResponseHandler(activity, request, this);
        loader.load();
    }

    @Override
    public void onLoadResult(LoadResult event) {
        int endType = event.getType();
        // 101: ads loaded, 102: load failed
        switch (endType) {
            case 101:
                // A success result that holds no ads is turned into failure 102 with error 50004.
                if (event.getAds() == null || event.getAds().size() <= 0) {
                    AdLog.debug("#99 reward video load fail null\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500>");
                    if (listener != null) {
                        listener.onAdEvent(new AdEvent.Builder(102)
                                .setRequest(request)
                                .setError(new AdError(50004, "\u65e0\u5e7f\u544a\u8fd4\u56de\uff01"))
                                .build());
                    }
                    return;
                }
                AdLog.debug("#99 reward video load success\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500>");
                // Only the first ad is used. Its responseInfo is stored on the shared request, so
                // later events that carry the request include it.
                LoadedAd data = (LoadedAd) event.getAds().get(0);
                request.responseInfo = data.responseInfo;
                rewardController = new RewardVideoController(activity, request, data, listener);
                rewardController.setDownloadListener(downloadListener);
                // Rendering comes before event 101, so a listener may call showAD as soon as it
                // hears of the load.
                rewardController.render();
                if (listener != null) {
                    listener.onAdEvent(new AdEvent.Builder(101)
                            .setRequest(request)
                            .build());
                }
                break;
            case 102:
                AdLog.debug("#99 reward video load fail\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500>");
                // The loader's own error is passed on unchanged.
                if (listener != null) {
                    listener.onAdEvent(new AdEvent.Builder(102)
                            .setRequest(request)
                            .setError(event.getError())
                            .build());
                }
                break;
        }
    }

    @Override
    public void onBiddingEvent(AdBiddingEvent event) {
        if (rewardController != null) {
            rewardController.onBiddingEvent(event);
        }
    }

    @Override
    public void onEvent(AdEventListener listener) {

    }

    @Override
    public void showAD() {
        // isShown makes showing one-shot: a second call does nothing, and so does a call before
        // load or without an activity.
        if (activity == null || isShown || rewardController == null) {
            return;
        }
        rewardController.show();
        isShown = true;
    }

    @Override
    public
    void release() {
        super.release();
    }
}
