package com.melrevia.common.net;

import com.melrevia.common.net.callback.RequestCallback;

/**
 * A file fetch that runs on the caller's thread and can be cancelled from another.
 */
public interface ImageRequest {
    /**
     * Saves the file at url to filePath; true when it is complete. The callback, when given, gets
     * the file path or the failure's message.
     */
    boolean onStartSyncTaskGetFile(String url, String filePath, RequestCallback callback);

    void cancleRequest();
}
