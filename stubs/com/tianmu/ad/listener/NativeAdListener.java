// Stand-in for the Tianmu ad SDK: what a native ad load and its ads report.
package com.tianmu.ad.listener;

import com.tianmu.ad.bean.NativeAdInfo;
import com.tianmu.ad.error.TianmuError;

import java.util.List;

public interface NativeAdListener {
    void onAdFailed(TianmuError error);

    void onAdReceive(List<NativeAdInfo> ads);

    void onAdClick(NativeAdInfo ad);

    void onAdExpose(NativeAdInfo ad);

    void onAdClose(NativeAdInfo ad);

    void onRenderFailed(NativeAdInfo ad, TianmuError error);
}
