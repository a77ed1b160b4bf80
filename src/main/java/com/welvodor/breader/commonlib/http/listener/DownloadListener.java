/*
 * Callback pair that reports whether a download finished or failed.
 */
package com.welvodor.breader.commonlib.http.listener;

public interface DownloadListener {
    void downloadSuccess();
    void downloadFail();
}
