/*
 * Loads one express feed ad that the Simeng SDK renders itself and exposes its view to the host.
 * loadAd applies the bid floor in bidding mode and requests ads. It takes the first ExpressView,
 * records its price and calls onAdDataLoaded. It then renders into the context when that context
 * is an Activity. Only a successful render puts this ad into configInfo.a and reports a cache
 * success. Load errors, render errors, a non-Activity context and an empty result each end in a
 * different listener call.
 */
package com.zaltelio.network.simeng;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dydroid.ads.c.ADError;
import com.dydroid.ads.c.ExpressViewADListener;
import com.dydroid.ads.c.feedlist.ExpressView;
import com.dydroid.ads.c.feedlist.FeedListExpressViewADListener;
import com.dydroid.ads.c.feedlist.FeedListExpressViewAdLoader;
import com.zaltelio.adtype.nativead.common.b;
import com.zaltelio.adtype.nativead.custom.UMNCustomNativeAd;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.utils.log.a;

import java.util.ArrayList;
import java.util.List;

public class SimengNativeExpressAd extends UMNCustomNativeAd {
    private static final String TAG = "----" + SimengNativeExpressAd.class.getSimpleName();

    private Context mContext;

    /**
     * Null until a load returns at least one view. getAdMediaView returns null until then.
     */
    private ExpressView expressView;
    private FeedListExpressViewAdLoader feedListExpressViewAdLoader;

    public SimengNativeExpressAd(Context mContext, String posId, b info) {

        configInfo = info;

        this.mContext = mContext;
        feedListExpressViewAdLoader = new FeedListExpressViewAdLoader(mContext, posId);

    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    @Override
    public View getAdMediaView(Object... object) {
        if (null != expressView) {
            return expressView.getView();
        }

        return null;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    public void loadAd(final com.zaltelio.core.common.b innerListener) {
        loadListener = innerListener;

        // Bidding mode (mSdkConfig.k == 1) sets the floor eCPM on the loader before the request.
        if (configInfo.getBaseAdConfig().mSdkConfig.k == 1) {
            feedListExpressViewAdLoader.setBidFloor(configInfo.getBaseAdConfig().biddingFloorEcpm);
        }

        feedListExpressViewAdLoader.load(new FeedListExpressViewADListener() {
            @Override
            public void onAdLoaded(final List<ExpressView> list) {
                showLog(TAG, "onAdLoaded ");
                if (list.size()>0){
                    // Only the first view is used, and any others in the list are ignored.
                    expressView = list.get(0);
                    try {
                        if (configInfo.getBaseAdConfig().mSdkConfig.k == 1) {
                            showLog(TAG, "price:" + expressView.getPrice());
                            // The price is stored here and stored again after a successful render,
                            // so the bid is known even if rendering never finishes.
                            configInfo.setBiddingEcpm((int) expressView.getPrice());
                        }
                    } catch (Exception e) {
                        a.a(e);
                    }
                    // Called before rendering, so it fires even when the render later fails or
                    // cannot start.
                    onAdDataLoaded(configInfo);
                    if (mContext instanceof Activity){
                        // Rendering needs an Activity, and the result of the load is decided by
                        // the render callbacks below.
                        expressView.render((Activity) mContext, new ExpressViewADListener() {
                            @Override
                            public void onADClicked() {
                                showLog(TAG,"onADClicked");
                                notifyAdClicked();
                            }

                            @Override
                            public void onADClosed() {
                                showLog(TAG, "onADClosed");
                                // A close from the SDK view is reported to the host as a dislike.
                                notifyAdDislikeClick();
                            }

                            @Override
                            public void onADError(ADError error) {
                                if (null != error) {
                                    showLog(TAG, " onError " + error.getErrorMessage());

                                    if (innerListener != null) {
                                        // Errors raised during rendering are reported as no fill
                                        // under "-1000", with the SDK code and extra message.
                                        innerListener.onNoAdError(new ErrorInfo("-1000", "没有广告填充", error.getErrorCode() + "", error.getExtMessage()).setInfo(configInfo));
                                    }
                                }
                            }

                            @Override
                            public void onADExposed() {
                                showLog(TAG,"onADExposed");
                                notifyAdExposure();
                            }

                            @Override
                            public void onADRenderFail(ADError error) {
                                if (null!=error){
                                    showLog(TAG,"onADRenderFail "+ error.getErrorMessage());
                                    // Render failure goes through onUbixADRenderFail with the SDK
                                    // code and message instead of onNoAdError.
                                    onUbixADRenderFail(error.getErrorCode()+"",error.getErrorMessage(),configInfo);
                                }
                            }

                            @Override
                            public void onADRenderSuccess() {
                                List<com.zaltelio.adtype.nativead.common.a> nativeAdDatas = new ArrayList<>();
                                nativeAdDatas.add(SimengNativeExpressAd.this);
                                // The one-element list holding this express ad is assigned to
                                // configInfo.a before the listener is told, so the cached result
                                // already points to this ad.
                                configInfo.a = nativeAdDatas;
                                try {
                                    if (innerListener != null) {
                                        if (configInfo.getBaseAdConfig().mSdkConfig.k == 1) {
                                            showLog(TAG, "price:" + expressView.getPrice());
                                            configInfo.setBiddingEcpm((int) expressView.getPrice());
                                        }
                                        innerListener.onAdCacheSuccess(configInfo);
                                    }
                                } catch (Exception e) {
                                    a.a(e);
                                }
                            }
                        });
                    } else {
                        // 非 Activity 上下文无法渲染
                        configInfo.checkMaterialStatus = 6;
                        innerListener.onAdCacheSuccess(configInfo);
                    }
                } else {
                    // 无广告素材返回
                    configInfo.checkMaterialStatus = 7;
                    innerListener.onAdCacheSuccess(configInfo);
                }
            }

            @Override
            public void onADError(ADError error) {
                if (null != error) {
                    showLog(TAG, " onError " + error.getErrorMessage());

                    // loadListener holds the same object as innerListener, since loadAd stores it
                    // first. A null error produces no callback at all.
                    if (loadListener != null) {
                        loadListener.onNoAdError(new ErrorInfo("-1000", "没有广告填充", error.getErrorCode() + "", error.getExtMessage()).setInfo(configInfo));
                    }
                }
            }
        });
    }
}
