/*
 * Maps a Kuaishou native ad onto the fields of CachedNativeAd when it is constructed, then leaves
 * video rendering and interaction tracking to the SDK. The constructor copies the text, icon,
 * material flags and first image. bindView registers the container with the SDK and turns its show
 * and click callbacks into the base class's exposure and click statistics for the given slot
 * position.
 */
package com.welvodor.breader.kuaishouad;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.Collections;
import java.util.List;

/**
 * 快手信息流广告: bound to a container, the SDK reports its show and the clicks on the container.
 */
public class KSNativeAd extends CachedNativeAd {
    private final KsNativeAd mNativeAd;

    public KSNativeAd(KsNativeAd ad, AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        mNativeAd = ad;
        mTitle = ad.getAppName();
        mDesc = ad.getAdDescription();
        mBtnDesc = ad.getActionDescription();
        mIconUrl = ad.getAppIconUrl();
        // Material 1: video, 2: one image, 3: group of images.
        mIsVideoAd = ad.getMaterialType() == 1;
        // All three flags test the same material type, so at most one is true, and any type
        // outside 1 to 3 leaves all of them false.
        mIsBigImgAd = ad.getMaterialType() == 2;
        mIsThreeImgAd = ad.getMaterialType() == 3;
        List<KsImage> images = ad.getImageList();
        // A null or empty image list leaves mContentImg unset here, so an ad with no images still
        // builds.
        if (images != null && !images.isEmpty()) {
            mContentImg = images.get(0).getImageUrl();
        }
    }

    @Override
    public View getVideoView(Activity activity) {
        // Passes null as the play configuration, so no options are set here.
        return mNativeAd.getVideoView(activity, null);
    }

    @Override
    public void bindView(ViewGroup container, final int adPos) {
        // The container is both the registered root and the only clickable view, so a tap anywhere
        // inside it reaches onAdClicked.
        mNativeAd.registerViewForInteraction(container, Collections.singletonList(container), new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdShow(KsNativeAd ad) {
                exposureStatistics(adPos);
            }

            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                clickStatistics(adPos);
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener listener) {
                // Returning false means this class does not take over the download confirmation
                // dialog.
                return false;
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }
        });
    }
}
