package com.welvodor.breader.commonlib.core.listener;

/**
 * Follows the download of an app-download ad's app: its status and progress (percent).
 */
public interface AdDownloadStatusListener {
    void onStatusChanged(int status, int progress);
}
