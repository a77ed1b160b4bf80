/*
 * Loads native ads from the BR ad SDK for a GroMore custom network. load stores the service
 * config, reports a fetch event, and requires a live top activity on ActivityStack. It then asks
 * BRAdNative for LOAD_AD_COUNT ads; the listener wraps each result in BrCustomerNativeAd, sets a
 * bidding price when bidding, and reports success or failure to GroMore and EventStatistics.
 * receiveBidResult later passes win or loss to the ad kept in mNativeAd, so it reaches an ad only
 * after a successful load.
 */
package com.welvodor.breader.commonlib.advertisement.adn.customadn.br;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomBaseNativeAd;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.melrevia.common.CommonApp;
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.ad.BRNativeAd;
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.core.BRAdConfig;
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.core.BRAdNative;
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.core.IBRAdNative;
import com.welvodor.breader.commonlib.external.ActivityStack;
import com.welvodor.breader.commonlib.statistics.EventStatistics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * GMTT 信息流自渲染
 *
 */
public class BRCustomerNative extends GMCustomNativeAdapter {
    /**
     * Saved by load and read by receiveBidResult for reporting; null before any load.
     */
    private GMCustomServiceConfig mServiceConfig;
    /**
     * Overwritten for each loaded item, so it ends as the last one; only that ad receives the
     * bidding result.
     */
    private BRNativeAd mNativeAd;
    /**
     * Requested ad count passed to BRAdConfig.
     */
    private static final int LOAD_AD_COUNT = 1;

    /**
     * Bidding type 1 counts as bidding; every other value does not.
     */
    public boolean isBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void load(final Context context, GMAdSlotNative adSlotNative, final GMCustomServiceConfig serviceConfig) {
        try {
            mServiceConfig = serviceConfig;
            // The returned JSON is not used.
            serviceConfig.getCustomAdapterJson();

            final String adnNetworkName = serviceConfig.getADNNetworkName();
            final String adnNetworkSlotId = serviceConfig.getADNNetworkSlotId();

            // Null or empty names are replaced by placeholder strings, so the event always carries
            // both keys.
            Map<String, String> reportEventParams = new HashMap<>();
            if (TextUtils.isEmpty(adnNetworkName)) {
                reportEventParams.put("adnNetworkName", "br_adn_name_null");
            } else {
                reportEventParams.put("adnNetworkName", adnNetworkName);
            }
            if (TextUtils.isEmpty(adnNetworkSlotId)) {
                reportEventParams.put("adnNetworkSlotId", "br_ad_code_null");
            } else {
                reportEventParams.put("adnNetworkSlotId", adnNetworkSlotId);
            }
            EventStatistics.onEvent(CommonApp.globalContext, "CUSTOM_AD_FETCH", reportEventParams);


            // The activity is only checked: a missing or empty stack, or a destroyed or finishing
            // top activity, fails the load with -999 before any request is made.
            Stack<Activity> activityStack = ActivityStack.getStack();
            if (activityStack == null || activityStack.empty()) {
                callLoadFail(new GMCustomAdError(-999, "br_activity_任务栈异常"));
                return;
            }

            Activity activity = activityStack.peek();
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                callLoadFail(new GMCustomAdError(-999, "br_activity_异常"));
                return;
            }
            // The slot id is read again from serviceConfig, not from the saved local.
            BRAdConfig config = new BRAdConfig.Builder()
                    .setAdCodeId(serviceConfig.getADNNetworkSlotId())
                    .setAdCount(LOAD_AD_COUNT).build();
            BRAdNative.getInstance().fetchNativeAd(config, new IBRAdNative.BRNativeAdListener() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    // The prefix is joined with no separator, so "timeout" becomes "br_adtimeout".
                    errorMsg = "br_ad" + errorMsg;
                    // GroMore is told of the failure before the statistics event is sent.
                    callLoadFail(new GMCustomAdError(errorCode, errorMsg));
                    Map<String, String> reportEventParams = new HashMap<>();
                    reportEventParams.put("code", String.valueOf(errorCode));
                    reportEventParams.put("msg", errorMsg);
                    EventStatistics.onEvent(CommonApp.globalContext, "CUSTOM_AD_FETCH_FAIL", reportEventParams);
                }

                @Override
                public void onNativeAdLoad(List<BRNativeAd> list) {
                    if (list != null && !list.isEmpty()) {
                        int size = list.size();
                        List<GMCustomBaseNativeAd> gmNativeAdList = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            mNativeAd = list.get(i);
                            BrCustomerNativeAd brCustomerNativeAd = new BrCustomerNativeAd(mNativeAd, serviceConfig, context);
                            if (isBidding()) {
                                // A negative eCPM is clamped, so -5 becomes 0; no price is set
                                // when not bidding.
                                int ecpm = mNativeAd.getECPM();
                                if (ecpm < 0) {
                                    ecpm = 0;
                                }
                                brCustomerNativeAd.setBiddingPrice(ecpm);
                            }
                            gmNativeAdList.add(brCustomerNativeAd);
                        }
                        Map<String, String> reportEventParams = new HashMap<>();
                        if (TextUtils.isEmpty(adnNetworkName)) {
                            reportEventParams.put("adnNetworkName", "br_adn_name_null");
                        } else {
                            reportEventParams.put("adnNetworkName", adnNetworkName);
                        }
                        if (TextUtils.isEmpty(adnNetworkSlotId)) {
                            reportEventParams.put("adnNetworkSlotId", "br_ad_code_null");
                        } else {
                            reportEventParams.put("adnNetworkSlotId", adnNetworkSlotId);
                        }
                        EventStatistics.onEvent(CommonApp.globalContext, "CUSTOM_AD_FETCH_SUCCESS", reportEventParams);
                        // The success event is sent before GroMore receives the list.
                        callLoadSuccess(gmNativeAdList);
                    } else {
                        // A null or empty list is treated as a load failure, but no fail event is
                        // sent for it.
                        callLoadFail(new GMCustomAdError(-999, "br_广告拉取成功，但是广告数据异常"));
                    }
                }

                @Override
                public void onNoAd() {
                    // No fill is reported as -999 both to GroMore and in the fail event.
                    callLoadFail(new GMCustomAdError(-999, "-999_br_ad_not_fill"));
                    Map<String, String> reportEventParams = new HashMap<>();
                    reportEventParams.put("code", String.valueOf(-999));
                    reportEventParams.put("msg", "-999_br_ad_not_fill");
                    EventStatistics.onEvent(CommonApp.globalContext, "CUSTOM_AD_FETCH_FAIL", reportEventParams);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receiveBidResult(boolean isWin, double winnerPrice, int loseReason, Map<String, Object> extra) {
        // A win sends 0 and a loss sends 1 to the stored ad; both are skipped if nothing was
        // loaded.
        try {
            if (isWin) {
                if (mNativeAd != null) {
                    mNativeAd.onBiddingResult(0);
                }
            } else {
                if (mNativeAd != null) {
                    mNativeAd.onBiddingResult(1);
                }
            }
            Map<String, String> reportEventParams = new HashMap<>();
            reportEventParams.put("biddingResult", String.valueOf(isWin));
            reportEventParams.put("winnerPrice", String.valueOf(winnerPrice));
            reportEventParams.put("loseReason", String.valueOf(loseReason));
            // These placeholders use a gdt prefix, not br; unionInfo joins the raw slot id, win
            // flag and reason, for example "123_false_2", and a null id shows as "null".
            if (mServiceConfig != null) {
                String adnNetworkName = mServiceConfig.getADNNetworkName();
                String adnNetworkSlotId = mServiceConfig.getADNNetworkSlotId();
                if (TextUtils.isEmpty(adnNetworkName)) {
                    reportEventParams.put("adnNetworkName", "gdt_adn_name_null");
                } else {
                    reportEventParams.put("adnNetworkName", adnNetworkName);
                }
                if (TextUtils.isEmpty(adnNetworkSlotId)) {
                    reportEventParams.put("adnNetworkSlotId", "gdt_ad_code_null");
                } else {
                    reportEventParams.put("adnNetworkSlotId", adnNetworkSlotId);
                }
                reportEventParams.put("unionInfo", adnNetworkSlotId + "_" + isWin + "_" + loseReason);
            }
            // Sent even when mServiceConfig is null, with only the three result keys.
            EventStatistics.onEvent(CommonApp.globalContext, "CUSTOM_AD_BIDDING_RESULT", reportEventParams);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
