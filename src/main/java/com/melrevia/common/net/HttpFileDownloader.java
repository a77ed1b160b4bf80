/*
 * Streams an HTTP GET into a file on the calling thread and reports the file path or the failure's
 * message to the callback, returning the same outcome. cancleRequest, run from another thread,
 * sets a flag that the copy loop checks and disconnects, which makes a blocked read fail. Either
 * way the call ends with false.
 */
package com.melrevia.common.net;

import com.melrevia.common.net.callback.RequestCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file over HTTP into a local path.
 */
public class HttpFileDownloader implements ImageRequest {
    /**
     * Volatile so that cancleRequest on another thread sees the connection opened here.
     */
    private volatile HttpURLConnection connection;
    private volatile boolean cancelled;

    @Override
    public boolean onStartSyncTaskGetFile(String url, String filePath, RequestCallback callback) {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            File file = new File(filePath);
            // Creates any missing parent folders; FileOutputStream overwrites an existing file at
            // the path.
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while (!cancelled && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // A cancel seen by the loop still lets both streams close first, then surfaces as the
            // message "cancelled".
            if (cancelled) {
                throw new IOException("cancelled");
            }
            if (callback != null) {
                callback.success(filePath);
            }
            return true;
        } catch (IOException e) {
            if (callback != null) {
                callback.fail(e.getMessage());
            }
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public void cancleRequest() {
        cancelled = true;
        HttpURLConnection current = connection;
        if (current != null) {
            current.disconnect();
        }
    }
}
