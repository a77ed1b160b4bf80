package com.melrevia.common.net.callback;

/**
 * The answer of a download task: its progress, then the file or the failure's message.
 */
public interface DownloadCallback extends RequestCallback {
    void uploadProgress(long currentSize, long totalSize);
}
