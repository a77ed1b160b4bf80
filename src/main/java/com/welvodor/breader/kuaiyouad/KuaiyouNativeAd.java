package com.welvodor.breader.kuaiyouad;

import android.app.Activity;
import android.view.ViewGroup;

import com.kuaiyou.loader.AdViewNativeManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.HashMap;

/**
 * 快友信息流广告: an ad of the AdView SDK as a map of its fields; bound to a container, its show
 * and the taps on it are reported to the SDK's manager.
 */
public class KuaiyouNativeAd extends CachedNativeAd {
    private final AdViewNativeManager mManager;

    public KuaiyouNativeAd(AdViewNativeManager manager, HashMap adInfo, AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        mManager = manager;
        mTitle = (String) adInfo.get("title");
        mDesc = (String) adInfo.get("description");
        mContentImg = (String) adInfo.get("imageUrl");
        mIsBigImgAd = true;
    }

    @Override
    public void bindView(Activity activity, ViewGroup container, final int adPos) {
        mManager.reportImpression(container);
        exposureStatistics(adPos);
        container.setOnClickListener(v -> {
            mManager.reportClick(v);
            clickStatistics(adPos);
        });
    }
}
