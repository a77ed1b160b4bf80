/*
 * Loads one Huawei native ad for the mediation layer. It logs a fetch event with the network name
 * and slot id, builds a NativeAdLoader for the slot, and waits for the loaded listener. A null ad,
 * or creative type 214 or 215, is logged as a fetch failure and reported with code -999. Any other
 * ad is wrapped in an HMSCustomerNativeAd, passed to callLoadSuccess, then logged as a success.
 * The loader builder goes to the wrapped ad as well, which sets listeners on it later. Loader
 * errors, and exceptions thrown while setting up the load, also end in callLoadFail.
 */
package com.welvodor.breader.commonlib.advertisement.adn.customadn.hms;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.melrevia.common.CommonApp;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.welvodor.breader.commonlib.statistics.EventStatistics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HMSCustomerNative extends GMCustomNativeAdapter {

    @Override
    public void load(Context context, GMAdSlotNative gmAdSlotBaseNative, GMCustomServiceConfig gmCustomNativeServiceConfig) {
        try {
            gmCustomNativeServiceConfig.getCustomAdapterJson();
            String adnNetworkName = gmCustomNativeServiceConfig.getADNNetworkName();
            String adnNetworkSlotId = gmCustomNativeServiceConfig.getADNNetworkSlotId();
            Map<String, String> extraParams = new HashMap<>();
            // A null or empty name or slot id is logged as a placeholder string, so each fetch
            // event carries both keys; the success event repeats the same replacement.
            if (TextUtils.isEmpty(adnNetworkName)) {
                extraParams.put("adnNetworkName", "hms_adn_name_null");
            } else {
                extraParams.put("adnNetworkName", adnNetworkName);
            }
            if (TextUtils.isEmpty(adnNetworkSlotId)) {
                extraParams.put("adnNetworkSlotId", "hms_ad_code_null");
            } else {
                extraParams.put("adnNetworkSlotId", adnNetworkSlotId);
            }
            EventStatistics.onEvent(CommonApp.globalContext, "CUSTOM_AD_FETCH", extraParams);
            // The slot id is read again from the config, so the placeholder never reaches the
            // loader; an empty slot id is passed to the builder as it is.
            NativeAdLoader.Builder nativeAdLoader = new NativeAdLoader.Builder(context, gmCustomNativeServiceConfig.getADNNetworkSlotId());
            nativeAdLoader.setNativeAdLoadedListener(nativeAd -> {
                if (nativeAd == null) {
                    Map<String, String> extraParamsFail = new HashMap<>();
                    extraParamsFail.put("code", String.valueOf(-999));
                    extraParamsFail.put("msg", "hms_广告拉取成功，但是广告数据异常");
                    EventStatistics.onEvent(CommonApp.globalContext, "CUSTOM_AD_FETCH_FAIL", extraParamsFail);
                    callLoadFail(new GMCustomAdError(-999, "hms_广告拉取成功，但是广告数据异常"));
                } else {
                    int creativeType = nativeAd.getCreativeType();
                    // Only 214 and 215 are rejected; 211 to 213 and every other value fall to the
                    // default branch and load successfully, though HMSCustomerNativeAd sets an
                    // image mode only for 211 to 213.
                    switch (creativeType) {
                        case 214:
                        case 215:
                            Map<String, String> extraParamsFail = new HashMap<>();
                            extraParamsFail.put("code", String.valueOf(-999));
                            extraParamsFail.put("adStyle", String.valueOf(creativeType));
                            extraParamsFail.put("msg", "hms_广告拉取成功，物料类型目前不支持");
                            EventStatistics.onEvent(CommonApp.globalContext, "CUSTOM_AD_FETCH_FAIL", extraParamsFail);
                            callLoadFail(new GMCustomAdError(-999, "hms_广告拉取成功，物料类型目前不支持"));
                            break;
                        case 211:
                        case 212:
                        case 213:
                        default:
                            List<GMCustomNativeAd> arrayList = new ArrayList<>();
                            // The builder, not the built loader, is passed along so the wrapped ad
                            // can set listeners on it when its views are bound.
                            arrayList.add(new HMSCustomerNativeAd(context, nativeAd, nativeAdLoader, gmCustomNativeServiceConfig));
                            // The mediation layer hears of the success before the success event is
                            // logged.
                            callLoadSuccess(arrayList);

                            Map<String, String> extraParamsSuccess = new HashMap<>();
                            if (TextUtils.isEmpty(adnNetworkName)) {
                                extraParamsSuccess.put("adnNetworkName", "hms_adn_name_null");
                            } else {
                                extraParamsSuccess.put("adnNetworkName", adnNetworkName);
                            }
                            if (TextUtils.isEmpty(adnNetworkSlotId)) {
                                extraParamsSuccess.put("adnNetworkSlotId", "hms_ad_code_null");
                            } else {
                                extraParamsSuccess.put("adnNetworkSlotId", adnNetworkSlotId);
                            }
                            EventStatistics.onEvent(CommonApp.globalContext, "CUSTOM_AD_FETCH_SUCCESS", extraParamsSuccess);
                            break;
                    }
                }
            });
            nativeAdLoader.setAdListener(new AdListener() {
                @Override
                public void onAdFailed(int errorCode) {
                    // The HMS error code is forwarded unchanged, and no failure event is logged on
                    // this path.
                    callLoadFail(new GMCustomAdError(errorCode, "hms native ad load failed"));
                }
            });
            NativeAdLoader loader = nativeAdLoader.build();
            loader.loadAd(new AdParam.Builder().build());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // String.valueOf turns a null exception message into the text "null", so the error
            // always carries a non-null message.
            callLoadFail(new GMCustomAdError(-999, String.valueOf(throwable.getMessage())));
        }
    }
}
