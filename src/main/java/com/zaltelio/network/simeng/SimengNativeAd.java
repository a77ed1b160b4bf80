/*
 * Wraps one self-rendered Simeng feed ad so the host's custom native ad type can use it. The
 * constructor makes a FeedListNativeAdLoader for the position id and applies a bid floor when
 * mSdkConfig.k is 1. loadNativeAd sets video ads aside with a status code, copies the first
 * non-video NativeADData into the base material fields through setAdData, and reports through the
 * stored listener. regist depends on the adData kept by that load. It attaches the ad to the
 * context as an Activity, binds the SDK view into the given container, and forwards clicks and
 * exposures to the base notifiers.
 */
package com.zaltelio.network.simeng;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dydroid.ads.c.ADError;
import com.dydroid.ads.c.ADExtraInfo;
import com.dydroid.ads.c.NativeADData;
import com.dydroid.ads.c.NativeADListener;
import com.dydroid.ads.c.SdkView;
import com.dydroid.ads.c.feedlist.FeedListNativeADListener;
import com.dydroid.ads.c.feedlist.FeedListNativeAdLoader;
import com.zaltelio.adtype.nativead.api.UMNNativeMaterial;
import com.zaltelio.adtype.nativead.common.a;
import com.zaltelio.adtype.nativead.common.b;
import com.zaltelio.adtype.nativead.custom.UMNCustomNativeAd;
import com.zaltelio.core.bean.UMNNativeExtraInfo;
import com.zaltelio.core.utils.error.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

public class SimengNativeAd extends UMNCustomNativeAd {
    private static final String TAG = "----" + SimengNativeAd.class.getSimpleName();
    private String adType;
    private Context mContext;
    /**
     * Null until setAdData runs on a successful non-video load. regist dereferences it.
     */
    private NativeADData adData;

    /**
     * Holds the same object as the inherited configInfo, since the constructor assigns both from
     * info.
     */
    private b nativeInfo;
    private FeedListNativeAdLoader feedListNativeAdLoader;

    public SimengNativeAd(Context mContext, String adType, String posid, b info) {
        configInfo = info;
        this.mContext = mContext;
        this.adType = adType;

        nativeInfo = info;

        feedListNativeAdLoader = new FeedListNativeAdLoader(mContext, posid);
        // In bidding mode (mSdkConfig.k == 1), the floor eCPM from the base config goes to the
        // loader before any load call.
        if (configInfo.getBaseAdConfig().mSdkConfig.k == 1) {
            feedListNativeAdLoader.setBidFloor(configInfo.getBaseAdConfig().biddingFloorEcpm);
        }
    }

    /**
     * Maps SDK fields onto the base material setters and keeps the raw NativeADData for binding in
     * regist.
     */
    private void setAdData(NativeADData nativeADData) {

        adData = nativeADData;

        setTitle(nativeADData.getTitle());
        setAdSource("思盟");
        setDescriptionText(nativeADData.getDesc());

        setMainImageUrl(nativeADData.getImageUrl());
        setImageUrlList(nativeADData.getImageList());

        // Falls back to the first list image when no main image is given. For example, an empty
        // getImageUrl with a list of ["u1","u2"] gives a main image of "u1".
        if (TextUtils.isEmpty(getMainImageUrl()) && nativeADData.getImageList() != null && nativeADData.getImageList().size() > 0) {
            setMainImageUrl(nativeADData.getImageList().get(0));
        }
        setVideoDuration(nativeADData.getVideoDuration());

        setIconImageUrl(nativeADData.getIconUrl());
        // App ads are marked with interaction type 1. Download details are read lazily from
        // ADExtraInfo through the anonymous DownloadAppinfo, and only when extra info exists.
        if (nativeADData.isAppAd()) {
            setNativeInteractionType(1);
            ADExtraInfo extraInfo = nativeADData.getExtraInfo();
            if (extraInfo != null) {
                try {
                    downloadAppinfo = new UMNNativeMaterial.DownloadAppinfo() {
                        @Override
                        public long getAppSize() {
                            return 0;
                        }

                        @Override
                        public String getAppName() {
                            return extraInfo.getAppName();
                        }

                        @Override
                        public String getAppPublisher() {
                            return extraInfo.getAuthorName();
                        }

                        @Override
                        public String getAppVersionName() {
                            return extraInfo.getVersionName();
                        }

                        @Override
                        public String getFunctionUrl() {
                            return extraInfo.getDescriptionUrl();
                        }

                        @Override
                        public String getPermissionUrl() {
                            return extraInfo.getPermissionsUrl();
                        }

                        @Override
                        public String getPrivacyAgreementUrl() {
                            return extraInfo.getPrivacyAgreementUrl();
                        }

                    };
                } catch (Throwable e) {

                }
            }
        }

        // Within this class setAdData is reached only for non-video ads, so this normally stores
        // "2". The value is then passed to setAdType.
        if (nativeADData.isVideoAd()) {
            showLog(TAG, "-----Video");
            mAdSourceType = "1";
        } else {
            showLog(TAG, "-----IMAGE_TYPE");
            mAdSourceType = "2";
        }
        setAdType(mAdSourceType);
    }


    @Override
    public View getAdMediaView(Object... object) {
        // Adds nothing of its own. Media views come from the base class for self-rendered ads.
        return super.getAdMediaView(object);
    }

    public void loadNativeAd(final com.zaltelio.core.common.b listener) {
        // The listener is kept in the inherited loadListener field, which both SDK callbacks below
        // report through.
        loadListener = listener;

        feedListNativeAdLoader.load(new FeedListNativeADListener() {

            @Override
            public void onAdLoaded(List<NativeADData> list) {
                try {
                    if (list != null && list.size() > 0) {
                        showLog(TAG, " onAdLoaded isVideoAd " + list.get(0).isVideoAd());
                        // Only the first returned ad is checked. A video ad is not treated as an
                        // error: it is reported as cached with checkMaterialStatus 9, and
                        // setAdData is never called, so adData stays null.
                        if (list.get(0).isVideoAd()) {
                            //是视频广告信息过滤
                            nativeInfo.checkMaterialStatus = 9;
                            loadListener.onAdCacheSuccess(nativeInfo);
                        } else {
                            setAdData(list.get(0));
                            if (nativeInfo.getBaseAdConfig().mSdkConfig.k == 1) {
                                showLog(TAG, "price:" + list.get(0).getPrice());
                                // The (int) cast keeps only the whole-number part of the reported
                                // price before it is stored as the bidding eCPM.
                                nativeInfo.setBiddingEcpm((int) list.get(0).getPrice());
                            }
                            showLog(TAG, "onADLoaded info hashcode " + nativeInfo.hashCode());
                            List<a> nativeAdDatas = new ArrayList<>();
                            nativeAdDatas.add(SimengNativeAd.this);
                            // The one-element list holding this wrapper is assigned to
                            // nativeInfo.a, so the result object points back to this ad.
                            nativeInfo.a = nativeAdDatas;
                            a nativeAd = nativeAdDatas.get(0);
                            // adType is the value given to the constructor, and the adapter passes
                            // "3".
                            loadCallback(nativeAd.getAdType() == "1", adType, 27);
                        }
                    } else {
                        // 无广告素材返回
                        nativeInfo.checkMaterialStatus = 7;
                        loadListener.onAdCacheSuccess(nativeInfo);
                    }

                } catch (Exception e) {
                    // Any exception while handling the result is only logged, and the listener
                    // gets no callback for this load.
                    com.zaltelio.utils.log.a.a(e);
                }
            }

            @Override
            public void onADError(ADError error) {
                // A null error is ignored entirely. Otherwise the SDK code and extra message are
                // wrapped under "-1000" with nativeInfo attached.
                if (null != error) {
                    showLog(TAG, " onError " + error.getErrorMessage());
                    if (loadListener != null) {
                        loadListener.onNoAdError(new ErrorInfo("-1000", "没有广告填充", error.getErrorCode() + "", error.getExtMessage()).setInfo(nativeInfo));
                    }
                }

            }
        });

    }

    @Override
    public boolean isValid() {
        // Always true, so callers never discard this ad as expired.
        return true;
    }

    @Override
    public void regist(ViewGroup viewGroup, UMNNativeExtraInfo extraInfo) {
        showLog(TAG, "---regist " + (mContext instanceof Activity));
        try {
            // The cast needs mContext to be an Activity, and adData must have been set by a load.
            // Either failure throws, and the throw is only logged in the catch below.
            adData.attach((Activity) mContext);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(0,
                    0);

            SdkView sdkView = new SdkView(viewGroup.getContext());

            // The view returned by bindView is added to viewGroup. The SDK watches the views from
            // getClickViewList for clicks.
            viewGroup.addView(adData.bindView(sdkView, null, layoutParams, extraInfo.getClickViewList(), new NativeADListener() {

                public void onADClicked() {
                    showLog(TAG, "onADClicked");
                    notifyAdClicked();
                }

                public void onADError(ADError error) {
                    // Errors after binding are only logged and are not passed to any listener.
                    showLog(TAG, "onADError " + error.getErrorMessage());
                }

                public void onADExposed() {
                    showLog(TAG, "onADExposed");
                    notifyAdExposure();
                }
            }));
        } catch (Exception e) {
            showLog(TAG, "regist failed " + e.getMessage());
            com.zaltelio.utils.log.a.a(e);
        }

    }

    @Override
    public boolean isNativeExpress() {
        // False marks this as self-rendered, unlike the express variant.
        return false;
    }
}
