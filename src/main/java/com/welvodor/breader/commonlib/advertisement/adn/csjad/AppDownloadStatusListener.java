/*
 * Implements TTGlobalAppDownloadListener so the ad SDK can report download activity, pauses,
 * failures, completion and installs of advertised apps; every handler body here is empty, so
 * receiving these events changes no state and triggers nothing.
 */
package com.welvodor.breader.commonlib.advertisement.adn.csjad;

import com.bytedance.sdk.openadsdk.TTAppDownloadInfo;
import com.bytedance.sdk.openadsdk.TTGlobalAppDownloadListener;

/**
 * 穿山甲app下载安装状态变化的监听器
 */
public class AppDownloadStatusListener implements TTGlobalAppDownloadListener {

    @Override
    public void onDownloadActive(TTAppDownloadInfo ttAppDownloadInfo) {

    }

    @Override
    public void onDownloadPaused(TTAppDownloadInfo ttAppDownloadInfo) {

    }

    @Override
    public void onDownloadFailed(TTAppDownloadInfo ttAppDownloadInfo) {
    }

    @Override
    public void onDownloadFinished(TTAppDownloadInfo ttAppDownloadInfo) {
    }

    @Override
    public void onInstalled(String s, String s1, long l, int i) {
    }
}
