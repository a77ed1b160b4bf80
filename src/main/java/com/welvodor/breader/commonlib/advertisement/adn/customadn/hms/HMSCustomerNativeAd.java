/*
 * Wraps one loaded Huawei NativeAd as a mediation native ad. The constructor copies the title,
 * description and icon path into the base class, and chooses the image path or paths and the image
 * mode by creative type. registerViewForInteraction then binds the ad to the mediation's
 * TTNativeAdView. It replaces the logo slot's content with a local logo image and moves the
 * children of a leading NativeAdContainer up into the view. It also wires the click views to
 * report clicks and reports the show.
 */
package com.welvodor.breader.commonlib.advertisement.adn.customadn.hms;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.msdk.api.format.TTNativeAdView;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.welvodor.breader.commonlib.R;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class HMSCustomerNativeAd extends GMCustomNativeAd {

    private Context mContext;
    private NativeAd mNativeAd;
    private GMCustomServiceConfig mServiceConfig;
    /**
     * This is the same builder HMSCustomerNative built its loader from, shared with that class
     * rather than copied.
     */
    private NativeAdLoader.Builder mNativeAdLoader;

    public HMSCustomerNativeAd(Context context, NativeAd nativeAd, NativeAdLoader.Builder nativeAdLoader,GMCustomServiceConfig gmCustomNativeServiceConfig) {
        mContext = context;
        mNativeAd = nativeAd;
        mServiceConfig = gmCustomNativeServiceConfig;
        mNativeAdLoader = nativeAdLoader;

        String title = mNativeAd.getTitle();
        setTitle(title);
        setDescription(mNativeAd.getDescription());
        if (mNativeAd.getIcon() != null) {
            setIconUrl(mNativeAd.getIcon().getUri().getPath());
        }

        int creativeType = mNativeAd.getCreativeType();
        switch (creativeType) {
            case 211:
                // For 211 a null image list returns from the constructor at once, so the image
                // mode and setSource(title) are both skipped; 212 and 213 check for null in the
                // loop instead and go on with an empty list.
                if (mNativeAd.getImages() == null) {
                    return;
                }
                List<String> imagesUrls = new ArrayList<>();
                for (int index = 0; index < mNativeAd.getImages().size(); index++) {
                    imagesUrls.add(mNativeAd.getImages().get(index).getUri().getPath());
                }
                if (!imagesUrls.isEmpty()) {
                    // Only the first image becomes the image URL; any further paths are collected
                    // but not used.
                    setImageUrl(imagesUrls.get(0));
                }
                setAdImageMode(3);
                break;
            case 212:
                List<String> imagesUrls2 = new ArrayList<>();
                for (int index = 0; mNativeAd.getImages() != null && index < mNativeAd.getImages().size(); index++) {
                    imagesUrls2.add(mNativeAd.getImages().get(index).getUri().getPath());
                }
                if (!imagesUrls2.isEmpty()) {
                    setImageUrl(imagesUrls2.get(0));
                }
                setAdImageMode(2);
                break;
            case 213:
                List<String> imagesUrls3 = new ArrayList<>();
                for (int index = 0; mNativeAd.getImages() != null && index < mNativeAd.getImages().size(); index++) {
                    imagesUrls3.add(mNativeAd.getImages().get(index).getUri().getPath());
                }
                if (!imagesUrls3.isEmpty()) {
                    // The whole list is kept for mode 4, and the mode is set even when no image
                    // was found.
                    setImageList(imagesUrls3);
                }
                setAdImageMode(4);
                break;
            // Other creative types keep only the title, description and icon, with no image mode
            // set.
            default:
                break;
        }
        setSource(title);
    }


    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder customViewBinder) {
        // With a null ad, or a container that is not a TTNativeAdView, nothing is bound and no
        // show is reported.
        if (mNativeAd != null && container instanceof TTNativeAdView) {
            TTNativeAdView view = (TTNativeAdView) container;
            View logoView = view.findViewById(customViewBinder.logoLayoutId);
            if(logoView != null){
                logoView.setVisibility(View.VISIBLE);
                if(logoView instanceof ViewGroup){
                    ViewGroup viewGroup = (ViewGroup) logoView;
                    // Whatever the logo slot held is removed, and a new ImageView with the
                    // ad_logo_mi mipmap is put in its place.
                    viewGroup.removeAllViews();
                    ImageView logo = new ImageView(mContext);
                    logo.setImageResource(R.mipmap.ad_logo_mi);
                    viewGroup.addView(logo);
                }
            }

            // All of the view's children are removed first, including the container itself and any
            // siblings, and then the container's children are moved into the view in their
            // original order.
            View firstView = view.getChildAt(0);
            if (firstView != null && firstView instanceof NativeAdContainer) {
                NativeAdContainer adContainer = (NativeAdContainer) firstView;
                view.removeAllViews();
                while (adContainer.getChildCount() > 0) {
                    View childAt = adContainer.getChildAt(0);
                    // Child 0 is taken each time because removal shifts the rest down, and index
                    // equals the current count so each child is appended; a container holding A
                    // then B yields A at 0 and B at 1.
                    int index = view.getChildCount();
                    // The child is detached before it is added, because a view can have only one
                    // parent and addView throws otherwise.
                    adContainer.removeViewInLayout(childAt);
                    view.addView(childAt, index, childAt.getLayoutParams());
                }
            }

            if (clickViews != null && !clickViews.isEmpty()) {
                for (View clickView : clickViews) {
                    // This replaces any click listener the view already had; each tap reports the
                    // click to mediation directly and then passes the view to the Sensors click
                    // tracker.
                    clickView.setOnClickListener(v -> {
                        mNativeAdLoader.setAdListener(new AdListener() {
                            @Override
                            public void onAdClicked() {
                                callNativeAdClick();
                            }
                        });
                        callNativeAdClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }
            }

            // The loader was built from this builder before the ad came, so neither this listener
            // nor the ones the clicks set is heard: the click views report clicks themselves, and
            // the show is reported below, once the views are bound.
            mNativeAdLoader.setAdListener(new AdListener() {

                @Override
                public void onAdClicked() {
                    callNativeAdClick();
                }

                @Override
                public void onAdLoaded() {
                    callNativeAdShow();
                }
            });
            // The show is reported on every call that gets this far, so binding the same ad twice
            // reports two shows.
            callNativeAdShow();
        }
    }
}
