/*
 * Loads one native ad from the com.miui.zeus.mimo NativeAd for a mediation slot and hands it back
 * through the GMCustomNativeAdapter callbacks. load reads the network name and slot id from the
 * service config, records a fetch event, then starts an asynchronous NativeAd load. Its listener
 * either calls callLoadFail with a code and message, or wraps the returned NativeAdData in a
 * MICustomerNativeAd and calls callLoadSuccess. Each listener outcome is also recorded through
 * EventStatistics, with failures under CUSTOM_AD_FETCH_FAIL and the single success path under
 * CUSTOM_AD_FETCH_SUCCESS.
 */
package com.welvodor.breader.commonlib.advertisement.adn.customadn;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.melrevia.common.CommonApp;
import com.welvodor.breader.commonlib.statistics.EventStatistics;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MICustomerNative extends GMCustomNativeAdapter {

    @Override
    public void load(Context context, GMAdSlotNative gmAdSlotNative, GMCustomServiceConfig gmCustomServiceConfig) {
        try {
            gmCustomServiceConfig.getCustomAdapterJson();
            // The name and slot id are held as finals so the anonymous listener can reuse them for
            // the success event after the asynchronous load returns.
            final String adnNetworkName = gmCustomServiceConfig.getADNNetworkName();
            final String adnNetworkSlotId = gmCustomServiceConfig.getADNNetworkSlotId();
            {
                Map<String, String> eventMap = new HashMap<>();
                // Empty or null values are replaced by fixed placeholder strings, so the fetch
                // event always carries both keys; for example, a null slot id is logged as
                // mi_ad_code_null.
                if (TextUtils.isEmpty(adnNetworkName)) {
                    eventMap.put("adnNetworkName", "mi_adn_name_null");
                } else {
                    eventMap.put("adnNetworkName", adnNetworkName);
                }
                if (TextUtils.isEmpty(adnNetworkSlotId)) {
                    eventMap.put("adnNetworkSlotId", "mi_ad_code_null");
                } else {
                    eventMap.put("adnNetworkSlotId", adnNetworkSlotId);
                }
                EventStatistics.onEvent(CommonApp.globalContext,"CUSTOM_AD_FETCH", eventMap);
            }

            // The same NativeAd instance is handed to MICustomerNativeAd, which registers views on
            // it and destroys it, so it has to outlive this method.
            NativeAd nativeAd = new NativeAd();
            nativeAd.load(gmCustomServiceConfig.getADNNetworkSlotId(), new NativeAd.NativeAdLoadListener() {
                @Override
                public void onAdLoadFailed(int i, String s) {
                    Map<String, String> eventMap = new HashMap<>();
                    eventMap.put("code", String.valueOf(i));
                    // Concatenating with an empty string keeps a null message from becoming a null
                    // map value; a null s is logged as the text null.
                    eventMap.put("msg", "" + s);
                    EventStatistics.onEvent(CommonApp.globalContext,"CUSTOM_AD_FETCH_FAIL", eventMap);
                    callLoadFail(new GMCustomAdError(i, s));
                }

                @Override
                public void onAdLoadSuccess(NativeAdData nativeAdData) {
                    // Every rejection in this callback uses code -999, both in the statistics
                    // event and in the error passed to callLoadFail.
                    if (nativeAdData == null) {
                        Map<String, String> eventMap = new HashMap<>();
                        eventMap.put("code", String.valueOf(-999));
                        eventMap.put("msg", "mi_广告拉取成功，但是广告数据异常");
                        EventStatistics.onEvent(CommonApp.globalContext,"CUSTOM_AD_FETCH_FAIL", eventMap);
                        callLoadFail(new GMCustomAdError(-999, "mi_广告拉取成功，但是广告数据异常"));
                        return;
                    }

                    //广告物料类型
                    int adStyle = nativeAdData.getAdStyle();
                    // Styles 214 and 215 are rejected before any wrapping, so only other styles
                    // reach MICustomerNativeAd, whose switch handles 211, 212 and 213.
                    if (adStyle == 214 || adStyle == 215) {
                        Map<String, String> eventMap = new HashMap<>();
                        eventMap.put("code", String.valueOf(-999));
                        eventMap.put("adStyle", String.valueOf(adStyle));
                        eventMap.put("msg", "mi_广告拉取成功，物料类型目前不支持");
                        EventStatistics.onEvent(CommonApp.globalContext,"CUSTOM_AD_FETCH_FAIL", eventMap);
                        callLoadFail(new GMCustomAdError(-999, "mi_广告拉取成功，物料类型目前不支持"));
                        return;
                    }

                    List<GMCustomNativeAd> list = new ArrayList<>();
                    List<String> imageList = nativeAdData.getImageList();
                    // imageListState is true when there is nothing to show, so the success branch
                    // runs on its negated value.
                    boolean imageListState = (imageList == null || imageList.isEmpty());

                    // 没有广告图片时按拉取失败处理
                    if (!imageListState) {
                        // The list always holds exactly one ad, matching the single NativeAdData
                        // returned by this load.
                        MICustomerNativeAd miCustomerNativeAd = new MICustomerNativeAd(context, nativeAd, gmCustomServiceConfig, nativeAdData);
                        list.add(miCustomerNativeAd);
                        callLoadSuccess(list);
                        Map<String, String> eventMap = new HashMap<>();
                        if (TextUtils.isEmpty(adnNetworkName)) {
                            eventMap.put("adnNetworkName", "mi_adn_name_null");
                        } else {
                            eventMap.put("adnNetworkName", adnNetworkName);
                        }
                        if (TextUtils.isEmpty(adnNetworkSlotId)) {
                            eventMap.put("adnNetworkSlotId", "mi_ad_code_null");
                        } else {
                            eventMap.put("adnNetworkSlotId", adnNetworkSlotId);
                        }
                        EventStatistics.onEvent(CommonApp.globalContext, "CUSTOM_AD_FETCH_SUCCESS", eventMap);
                    } else {
                        Map<String, String> eventMap = new HashMap<>();
                        eventMap.put("code", String.valueOf(-999));
                        // adStyle is added to this event so that image failures can be grouped by
                        // style in the statistics.
                        eventMap.put("adStyle", String.valueOf(adStyle));
                        eventMap.put("msg", "mi_广告拉取成功，图片地址异常");
                        EventStatistics.onEvent(CommonApp.globalContext, "CUSTOM_AD_FETCH_FAIL", eventMap);
                        callLoadFail(new GMCustomAdError(-999, "mi_广告拉取成功_图片地址异常"));
                    }
                }
            });
        } catch (Throwable throwable) {
            // Throws raised while reading the config or starting the load are caught and printed
            // here; errors from the asynchronous load arrive through the listener instead.
            throwable.printStackTrace();
        }
    }
}
