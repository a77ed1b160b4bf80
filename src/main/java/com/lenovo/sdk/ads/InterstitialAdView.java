/*
 * Interstitial adapter over the DM template ad. loadAD posts an InterstitialLoadTask to the UI
 * thread. That task's listener stores the returned DMTemplateAd in templateAd, reports event 101,
 * registers this class as the interaction listener and starts rendering. Interaction callbacks
 * then forward numbered AdEvents carrying the request to adListener. Bidding results, price and
 * show calls act on templateAd only while it is non-null.
 */
package com.lenovo.sdk.ads;

import android.app.Activity;

import com.domob.sdk.common.code.DMAdBiddingCode;
import com.domob.sdk.platform.interfaces.ad.DMTemplateAd;

/**
 * 插屏
 */
public class InterstitialAdView extends BaseInterstitialAdapter implements DMTemplateAd.AdInteractionListener {


    /**
     * Set by InterstitialLoadListener on success, and cleared by destroy and by the load task
     * before each new request.
     */
    public DMTemplateAd templateAd;

    public InterstitialAdView(Activity activity, AdRequest adRequest) {
        super(activity, adRequest);
    }

    @Override
    public void onBiddingSuccess(int i, int i1) {
        if (null != templateAd) {
            // Only the first value is passed to the template ad as its bidding-success argument.
            templateAd.biddingSuccess(i);
        }
    }

    @Override
    public void onBiddingFailed(int i, int i1, String s) {
        if (null != templateAd) {
            // The first value passes through, and the reason sent is always FLOOR_PRICE_OVERSHOOT
            // whatever code and message arrive.
            templateAd.biddingFailed(i, DMAdBiddingCode.FLOOR_PRICE_OVERSHOOT);
        }
    }


    @Override
    public void close() {
        // 该平台不支持此方法
        AdLog.i("#48 interstitial 该平台暂不支持此方法---->");
    }


    @Override
    public void destroy() {
        super.destroy();
        if (null != templateAd) {
            templateAd.destroy();
            templateAd = null;
        }
    }

    @Override
    public int getECPM() {
        if (null != templateAd) {
            // The bid price is cast to int, so 12.9 becomes 12; the result is 0 before a load or
            // after destroy.
            return (int) templateAd.getBidPrice();
        }
        return 0;
    }

    @Override
    public void loadAD() {
        super.loadAD();
        AdLog.d("#48 interstitial ----aid >>>" + adRequest.appId + " pid >>>" + adRequest.placementId);
        // The SDK load runs on the UI thread through InterstitialLoadTask.
        activity.runOnUiThread(new InterstitialLoadTask(this));
    }

    @Override
    public void showAD() {
        showAD(activity);
    }

    @Override
    public void showAD(Activity activity) {
        // Showing needs both a loaded ad and an activity; otherwise only a log line is written and
        // no event is sent.
        if (null != templateAd && null != activity) {
            templateAd.showInteractionAd(activity);
        } else {
            AdLog.i("#48 interstitial 请加载广告后再进行展示 ！ ");
        }

    }


    @Override
    public void onAdClick() {
        AdLog.i("#48 interstitial click---->");
        if (adListener != null) {
            adListener.onEvent(new AdEvent.Builder(105).setAdRequest(adRequest).build());
        }
    }

    @Override
    public void onAdClose() {
        AdLog.i("#48 interstitial close---->");
        //关闭广告
        if (adListener != null) {
            adListener.onEvent(new AdEvent.Builder(106).setAdRequest(adRequest).build());
        }
    }

    @Override
    public void onAdShow() {
        // Each show sends two events in order to the same listener: 113 first, then 104
        // (exposure).
        AdLog.i("#48 interstitial open---->");
        if (adListener != null) {
            adListener.onEvent(new AdEvent.Builder(113).setAdRequest(adRequest).build());
        }

        AdLog.i("#48 interstitial expose---->");
        //曝光
        if (adListener != null) {
            adListener.onEvent(new AdEvent.Builder(104).setAdRequest(adRequest).build());
        }
    }

    @Override
    public void onRenderFail(int i, String s) {
        AdLog.i("#48 interstitial render fail----> code->" + i + " msg->" + s);
        if (adListener != null) {
            // Render failure is reported with the same code 102 as a load failure, with the SDK's
            // code and message attached.
            adListener.onEvent(new AdEvent.Builder(102).setErrorInfo(i, s).setAdRequest(adRequest).build());

        }
    }

    @Override
    public void onRenderSuccess() {
        // Render success sends no event, because the load listener already sent 101 before
        // rendering started.
        AdLog.d("#48 interstitial render success---->");
    }

}
