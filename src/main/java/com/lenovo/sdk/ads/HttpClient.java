/*
 * Runs HTTP requests on a shared cached thread pool so callers never block. post sends a UTF-8
 * JSON body and passes either the body of a 200 answer or the IOException to an optional
 * ResponseCallback. get only fires a request and logs a failure. Callbacks run on the pool thread,
 * not the caller's.
 */
package com.lenovo.sdk.ads;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's HTTP calls, made in the background: a JSON POST whose answer goes to the callback,
 * and a GET whose answer is not needed (trackers).
 */
public class HttpClient {
    /**
     * Static, so every HttpClient instance shares one pool. A cached pool reuses an idle thread or
     * starts a new one, so concurrent requests don't queue behind each other.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public void post(String url, String body, ResponseCallback callback) {
        executor.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                // Any status other than 200, even another 2xx, becomes an IOException with the
                // message "HTTP <code>". The callback then hears it through onFailure.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    int code = connection.getResponseCode();
                    connection.disconnect();
                    throw new IOException("HTTP " + code);
                }
                String answer = read(connection.getInputStream());
                // With a null callback, as ReportManager passes, the answer is read and dropped.
                if (callback != null) {
                    callback.onResponse(answer);
                }
            } catch (IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    public void get(String url) {
        executor.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Asking for the response code is what sends the request; the body is never read.
                connection.getResponseCode();
                connection.disconnect();
            } catch (IOException e) {
                AdLog.d("track failed: " + url + " " + e.getMessage());
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies 4096-byte chunks until read returns -1 and decodes only at the end, so a
            // UTF-8 character split across chunks stays intact.
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
