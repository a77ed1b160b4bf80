// Stand-in for the Pangle ad SDK: a loaded draw (full-screen feed video) ad.
package com.bytedance.sdk.openadsdk;

public interface TTDrawFeedAd extends TTFeedAd {
    /** Pauses or resumes the download of an app ad. */
    interface DownloadStatusController {
        void changeDownloadStatus();
    }

    /** Null: the ad downloads no app. */
    default DownloadStatusController getDownloadStatusController() {
        return null;
    }
}
