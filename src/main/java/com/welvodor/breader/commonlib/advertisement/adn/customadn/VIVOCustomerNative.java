/*
 * Loads one native ad from VivoNativeAd for a mediation slot, reports it through the
 * GMCustomNativeAdapter callbacks, and relays bidding results back to the loaded response. load
 * moves the work onto a thread pool, records a fetch event, resolves an Activity and starts
 * VivoNativeAd. Its listener stores the first NativeResponse and its VIVOCustomerNativeAd wrapper
 * in the two fields. Those fields are shared state: onAdShow and onClick forward to the wrapper,
 * and receiveBidResult sends win or loss notifications to the response. Both take effect only
 * after onADLoaded has run with a non-empty list.
 */
package com.welvodor.breader.commonlib.advertisement.adn.customadn;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.melrevia.common.CommonApp;
import com.melrevia.common.thread.ThreadPoolManager;
import com.welvodor.breader.commonlib.adcore.ExceptionReporter;
import com.welvodor.breader.commonlib.statistics.EventStatistics;
import com.welvodor.breader.commonlib.external.ActivityStack;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class VIVOCustomerNative extends GMCustomNativeAdapter {
    /**
     * This field is set in onADLoaded and read by the listener's show and click callbacks; it
     * stays null until a non-empty ad list arrives.
     */
    VIVOCustomerNativeAd mVivoCustomerNativeAd = null;
    /**
     * This field holds the first response of the latest non-empty load; receiveBidResult does
     * nothing while it is null.
     */
    NativeResponse mNativeResponse = null;

    /**
     * These loss reason codes are compared against loseReason in receiveBidResult and passed
     * unchanged to sendLossNotification.
     */
    public interface BiddingResult {
        /**
         * 价格低
         */
        int LOW_PRICE = 1;
        /**
         * 超时
         */
        int AD_TIME_OUT = 2;
        /**
         * 其他
         */
        int OTHER = 10001;
    }

    /**
     * Bidding mode is identified by bidding type 1 from the base class, and only then is a price
     * attached to the loaded ad.
     */
    public boolean isBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void load(final Context context, GMAdSlotNative gmAdSlotNative, final GMCustomServiceConfig serviceConfig) {
        try {
            // Everything below, including the callLoadFail for a missing activity, runs on a pool
            // thread, so load returns before any result is known.
            ThreadPoolManager.getInstance().runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    serviceConfig.getCustomAdapterJson();
                    final String adnNetworkName = serviceConfig.getADNNetworkName();
                    final String adnNetworkSlotId = serviceConfig.getADNNetworkSlotId();
                    {
                        Map<String, String> eventMap = new HashMap<>();
                        if (TextUtils.isEmpty(adnNetworkName)) {
                            eventMap.put("adnNetworkName", "vivo_adn_name_null");
                        } else {
                            eventMap.put("adnNetworkName", adnNetworkName);
                        }
                        if (TextUtils.isEmpty(adnNetworkSlotId)) {
                            eventMap.put("adnNetworkSlotId", "vivo_ad_code_null");
                        } else {
                            eventMap.put("adnNetworkSlotId", adnNetworkSlotId);
                        }
                        EventStatistics.onEvent(CommonApp.globalContext, "CUSTOM_AD_FETCH", eventMap);
                    }

                    // One ad is requested, and only list.get(0) is used later, so the count and
                    // the index agree.
                    NativeAdParams.Builder builder = new NativeAdParams.Builder(serviceConfig.getADNNetworkSlotId());
                    builder.setUsePrivacyAndPermission(true);
                    builder.setAdCount(1);
                    NativeAdParams params = builder.build();
                    Activity activity = null;
                    // An Activity context is used directly; otherwise the Activity on top of
                    // ActivityStack is taken when that stack exists and is non-empty.
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    } else {
                        Stack<Activity> activityStack = ActivityStack.getStack();
                        if (activityStack != null && !activityStack.empty()) {
                            activity = activityStack.peek();
                        }
                    }
                    // Without an activity an exception event is reported and the load fails.
                    if (activity != null) {
                        new VivoNativeAd(activity, params, new NativeAdListener() {
                            @Override
                            public void onNoAD(AdError adError) {
                                Map<String, String> eventMap = new HashMap<>();
                                // The error code and message are copied into both the statistics
                                // event and the GMCustomAdError, so both carry the same values.
                                eventMap.put("code", String.valueOf(adError.getErrorCode()));
                                eventMap.put("msg", adError.getErrorMsg());
                                EventStatistics.onEvent(CommonApp.globalContext, "CUSTOM_AD_FETCH_FAIL", eventMap);
                                callLoadFail(new GMCustomAdError(adError.getErrorCode(), adError.getErrorMsg()));
                            }

                            @Override
                            public void onADLoaded(List<NativeResponse> list) {
                                // A null or empty list fails the load.
                                if (list == null || list.isEmpty()) {
                                    callLoadFail(new GMCustomAdError(-999, "ad list is empty"));
                                    return;
                                }

                                List<GMCustomNativeAd> adList = new ArrayList<>();
                                // The fields are assigned before the material check, so even a
                                // rejected response stays reachable by the show, click and bid
                                // result callbacks.
                                mNativeResponse = list.get(0);
                                mVivoCustomerNativeAd = new VIVOCustomerNativeAd(mNativeResponse, context);
                                if (isBidding()) {
                                    // A negative price is clamped to 0 before it is set; for
                                    // example, -3.0 becomes 0, while 12.5 passes through as 12.5.
                                    double price = mNativeResponse.getPrice();
                                    if (price < 0) {
                                        price = 0;
                                    }
                                    mVivoCustomerNativeAd.setBiddingPrice(price);
                                }
                                // Material mode -1 fails the load after the wrapper and any
                                // bidding price have already been prepared; every other mode is
                                // accepted.
                                if (mNativeResponse.getMaterialMode() == -1) {
                                    Map<String, String> eventMap = new HashMap<>();
                                    eventMap.put("code", String.valueOf(-999));
                                    eventMap.put("msg", "vivo广告物料类型错误");
                                    EventStatistics.onEvent(CommonApp.globalContext, "CUSTOM_AD_FETCH_FAIL", eventMap);
                                    callLoadFail(new GMCustomAdError(-999, "vivo广告物料类型错误"));
                                } else {
                                    adList.add(mVivoCustomerNativeAd);
                                    callLoadSuccess(adList);
                                    // The success event reuses the name and slot id captured
                                    // before loading, with the same placeholders for empty values
                                    // as the fetch event.
                                    Map<String, String> eventMap = new HashMap<>();
                                    if (TextUtils.isEmpty(adnNetworkName)) {
                                        eventMap.put("adnNetworkName", "vivo_adn_name_null");
                                    } else {
                                        eventMap.put("adnNetworkName", adnNetworkName);
                                    }
                                    if (TextUtils.isEmpty(adnNetworkSlotId)) {
                                        eventMap.put("adnNetworkSlotId", "vivo_ad_code_null");
                                    } else {
                                        eventMap.put("adnNetworkSlotId", adnNetworkSlotId);
                                    }
                                    EventStatistics.onEvent(CommonApp.globalContext, "CUSTOM_AD_FETCH_SUCCESS", eventMap);
                                }
                            }

                            @Override
                            public void onAdShow(NativeResponse nativeResponse) {
                                //上报曝光
                                if (mVivoCustomerNativeAd != null) {
                                    // Show and click events arrive on this listener rather than on
                                    // the wrapper, so they are forwarded to the wrapper's
                                    // callNativeAdShow and callNativeAdClick.
                                    mVivoCustomerNativeAd.callNativeAdShow();
                                }
                            }

                            @Override
                            public void onClick(NativeResponse nativeResponse) {
                                //上报点击
                                if (mVivoCustomerNativeAd != null) {
                                    mVivoCustomerNativeAd.callNativeAdClick();
                                }
                            }
                        }).loadAd();
                    } else {
                        // The failure is both reported as an exception event and returned to the
                        // mediation layer with code -999.
                        ExceptionReporter.commonExceptionEvent("VIVOCustomerNative.load()", "activity is null");
                        callLoadFail(new GMCustomAdError(-999, "activity is null"));
                    }
                }
            });
        } catch (Throwable throwable) {
            throwable.getMessage();
        }
    }

    /**
     * 上报信息给sdk,在竞价结束后通知结果
     *
     * @param isWin           竞价是否胜出
     * @param winnerPrice     胜出者价格
     * @param loseReason      失败原因
     */
    @Override
    public void receiveBidResult(boolean isWin, double winnerPrice, int loseReason, Map<String, Object> extra) {
        // Both branches need mNativeResponse from an earlier load; without it, the bid result is
        // dropped.
        if (isWin) {
            if (mNativeResponse != null) {
                // The win notification sends the winning price, truncated to int.
                mNativeResponse.sendWinNotification((int) winnerPrice);
            }
        } else {
            if (mNativeResponse != null) {
                // Only reasons 1, 2 and 10001 are forwarded, each as the same code, and any other
                // loseReason sends no loss notification. The winner price is truncated to int, so
                // 8.9 is sent as 8.
                if (loseReason == BiddingResult.LOW_PRICE) {
                    mNativeResponse.sendLossNotification(BiddingResult.LOW_PRICE, (int) winnerPrice);
                } else if (loseReason == BiddingResult.AD_TIME_OUT) {
                    mNativeResponse.sendLossNotification(BiddingResult.AD_TIME_OUT, (int) winnerPrice);
                } else if (loseReason == BiddingResult.OTHER) {
                    mNativeResponse.sendLossNotification(BiddingResult.OTHER, (int) winnerPrice);
                }
            }
        }
    }
}
