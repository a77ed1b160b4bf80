/*
 * Adapts one loaded NativeAdData into the mediation GMCustomNativeAd shape and connects the
 * NativeAd's show and click events to it. The constructor copies the title, description, icon, app
 * details and images into the base class setters, choosing the image mode and interaction type
 * from the data's style and type codes. registerViewForInteraction prepares the TTNativeAdView
 * container by replacing the logo and flattening an inner NativeAdContainer, then registers it
 * with NativeAd. onDestroy releases that same NativeAd.
 */
package com.welvodor.breader.commonlib.advertisement.adn.customadn;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdAppInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.welvodor.breader.commonlib.R;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public class MICustomerNativeAd extends GMCustomNativeAd {
    private Context mContext;
    private GMCustomServiceConfig mServiceConfig;
    /**
     * This instance is used to register the ad view and is destroyed in onDestroy; both methods
     * skip their work when it is null.
     */
    private NativeAd mNativeAd;
    private NativeAdData mNativeAdData;

    public MICustomerNativeAd(Context context, NativeAd nativeAd, GMCustomServiceConfig config, NativeAdData nativeAdData) {
        mNativeAdData = nativeAdData;
        mContext = context;
        mNativeAd = nativeAd;
        mServiceConfig = config;
        // 从nativeAdData获取物料
        String title = nativeAdData.getTitle();
        setTitle(title);
        setDescription(nativeAdData.getDesc());
        setIconUrl(nativeAdData.getIconUrl());

        int adStyle = nativeAdData.getAdStyle();
        int adType = nativeAdData.getAdType();

        // App details are filled only for type 2; other types leave the app info unset.
        if (adType == 2) {
            GMNativeAdAppInfo appInfo = new GMNativeAdAppInfo();
            appInfo.setAppName(nativeAdData.getAppName());
            appInfo.setVersionName(nativeAdData.getAppVersion());
            appInfo.setAuthorName(nativeAdData.getAppDeveloper());
            appInfo.setFunctionDescUrl(nativeAdData.getAppIntroduction());
            appInfo.setPermissionsUrl(nativeAdData.getAppPermission());
            appInfo.setPrivacyAgreement(nativeAdData.getAppPrivacy());

            setNativeAdAppInfo(appInfo);
        }
        // Styles other than 211, 212 and 213 set neither an image nor an image mode. Styles 211
        // and 212 use only the first URL, while 213 passes the whole list.
        switch (adStyle) {
            case 211:
                //广告图片
                List<String> smallImageList = nativeAdData.getImageList();
                if (smallImageList != null && !smallImageList.isEmpty()) {
                    setImageUrl(smallImageList.get(0));
                }
                setAdImageMode(3);
                break;
            case 212:
                //广告图片
                List<String> imageList = nativeAdData.getImageList();
                if (imageList != null && !imageList.isEmpty()) {
                    setImageUrl(imageList.get(0));
                }
                setAdImageMode(2);
                break;
            case 213:
                //广告图片
                List<String> imagesList = nativeAdData.getImageList();
                if (imagesList != null && !imagesList.isEmpty()) {
                    setImageList(imagesList);
                }
                setAdImageMode(4);
                break;
        }
        // The title doubles as the source text.
        setSource(title);

        // Type 1 maps to interaction type 3, and every other type, including 2, maps to 4.
        if (adType == 1) {
            setInteractionType(3);
        } else {
            setInteractionType(4);
        }
    }

    @Override
    public void onDestroy() {
        // The base class is destroyed first, then the NativeAd created in MICustomerNative.load is
        // released.
        super.onDestroy();
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder gmViewBinder) {
        if (mNativeAd != null) {
            // Only a TTNativeAdView container is prepared and registered; any other container type
            // leaves the ad without show or click callbacks.
            if (container instanceof TTNativeAdView) {
                TTNativeAdView ttNativeAdView = (TTNativeAdView) container;

                // The logo view is found by the binder's logoLayoutId. If it is a ViewGroup, its
                // earlier children are cleared and one ImageView with ad_logo_mi is added, so
                // repeated calls do not stack logos.
                View msdkLogoView = ttNativeAdView.findViewById(gmViewBinder.logoLayoutId);
                if (msdkLogoView != null) {
                    msdkLogoView.setVisibility(View.VISIBLE);
                    if (msdkLogoView instanceof ViewGroup) {
                        ViewGroup msdkLogo = (ViewGroup) msdkLogoView;

                        msdkLogo.removeAllViews();
                        ImageView adLogo = new ImageView(mContext);
                        adLogo.setImageResource(R.mipmap.ad_logo_mi);
                        msdkLogo.addView(adLogo);
                    }
                }

                // When the first child is a NativeAdContainer, that wrapper is dropped and its
                // children are moved up into ttNativeAdView.
                View outsideContainer = ttNativeAdView.getChildAt(0);
                if (outsideContainer != null && outsideContainer instanceof NativeAdContainer) {
                    NativeAdContainer adContainer = (NativeAdContainer) outsideContainer;

                    // removeAllViews also detaches the NativeAdContainer itself, so the loop below
                    // reads from a container that is no longer in the hierarchy.
                    ttNativeAdView.removeAllViews();
                    while (adContainer.getChildCount() > 0) {
                        View child = adContainer.getChildAt(0);
                        // index is the current child count, so each moved child is appended and
                        // the original order is kept; for children A, B and C the indices used are
                        // 0, 1 and 2.
                        int index = ttNativeAdView.getChildCount();
                        // Android rejects adding a view that still has a parent, so the child is
                        // detached before addView. Reading getChildAt(0) each pass works because
                        // each removal shifts the next child to index 0.
                        adContainer.removeViewInLayout(child);
                        ttNativeAdView.addView(child, index, child.getLayoutParams());
                    }
                }

                // The whole container is registered, and the NativeAd's show and click events are
                // forwarded to callNativeAdShow and callNativeAdClick.
                mNativeAd.registerAdView(container, new NativeAd.NativeAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        callNativeAdShow();
                    }

                    @Override
                    public void onAdClick() {
                        callNativeAdClick();
                    }
                });
            }
        }
    }
}
