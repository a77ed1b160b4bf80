// Stand-in for the AdView ad SDK: what a native request reports (the ads as maps of their fields).
package com.kuaiyou.loader.loaderInterface;

import android.view.View;

import java.util.List;

public interface AdViewNativeListener {
    void onNativeAdReceived(List ads);

    void onNativeAdReceiveFailed(String error);

    void onDownloadStatusChange(int status);

    void onNativeAdClosed(View view);
}
