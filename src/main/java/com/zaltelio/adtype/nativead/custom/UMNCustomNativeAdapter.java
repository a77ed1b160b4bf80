package com.zaltelio.adtype.nativead.custom;

import android.content.Context;

import com.zaltelio.adtype.nativead.common.b;
import com.zaltelio.core.bean.BaseAdConfig;

/**
 * The base of an ad network's native adapter: the SDK core sets loadListener and calls
 * loadCustomAd; the adapter loads into nativeInfo and answers loadListener.
 */
public abstract class UMNCustomNativeAdapter {
    public BaseAdConfig mBaseAdConfig;
    public com.zaltelio.core.common.b loadListener;
    public b nativeInfo;
    public UMNCustomNativeAd customNativeAd;

    public abstract void loadCustomAd(Context context, BaseAdConfig adConfig, Object... obj);

    /** Starts the slot of this request. */
    public void createNativeInfo(BaseAdConfig adConfig) {
        mBaseAdConfig = adConfig;
        nativeInfo = new b(adConfig);
    }
}
