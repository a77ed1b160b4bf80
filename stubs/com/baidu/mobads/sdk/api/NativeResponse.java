// Stand-in for the Baidu Mobads SDK: a loaded feed ad (its material and its interaction).
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface NativeResponse {
    enum MaterialType { NORMAL, VIDEO, HTML }

    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    interface AdDownloadWindowListener {
        void adDownloadWindowClose();

        void adDownloadWindowShow();

        void onADPermissionShow();

        void onADPermissionClose();

        void onADPrivacyClick();
    }

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImageUrl();

    int getMainPicWidth();

    int getMainPicHeight();

    List<String> getMultiPicUrls();

    MaterialType getMaterialType();

    String getActButtonString();

    /** 1: landing page, 2: app download, 3: deep link. */
    int getAdActionType();

    /** -1 before any download, 0..100 while downloading, 101 downloaded, 102 paused, 103 installed, 104 failed. */
    int getDownloadStatus();

    String getAppVersion();

    String getPublisher();

    String getAppPrivacyLink();

    String getAppPermissionLink();

    String getECPMLevel();

    void biddingSuccess(String price);

    void biddingFail(String reason);

    void setAdPrivacyListener(AdDownloadWindowListener listener);

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);
}
