/*
 * Wraps one shared OkHttpClient for the app's network calls. Asynchronous requests are built by
 * request, withQuery and form, then sent by enqueue, which hands the response to a
 * ResponseCallback on OkHttp's thread and closes it afterwards. Synchronous downloads go through
 * execute, which turns transport errors and non-2xx codes into NetworkException, and then through
 * transfer, which streams the body to a file that open prepares. downloadAppStaticFile mixes both
 * paths: it is enqueued but writes with transfer inside its callback.
 */
package com.welvodor.breader.commonlib.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.melrevia.common.CommonApp;
import com.melrevia.common.exception.NetworkException;
import com.melrevia.common.exception.SdcardException;
import com.welvodor.breader.commonlib.http.listener.DownloadListener;
import com.welvodor.breader.commonlib.http.listener.FileDownloadListener;
import com.welvodor.breader.commonlib.http.listener.UploadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's HTTP client over OkHttp: asynchronous GET, form POST and JSON POST answered through a
 * {@link ResponseCallback}, a synchronous log POST, and file downloads.
 */
public final class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * One client serves all calls, so connections and threads are pooled; a connect taking over 15
     * s, or a read stalling for over 30 s, fails the call.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, so callers can post callback results back to the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Answer of an asynchronous request, on OkHttp's thread. */
    public interface ResponseCallback {
        void failed(Call call, Exception e);

        void success(Call call, Response response) throws Exception;
    }

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public void getDataAsyn(String url, Map<String, String> params, Map<String, String> header, ResponseCallback callback) {
        // Params become URL query parameters; a null or empty map leaves the URL as it is.
        enqueue(request(withQuery(url, params), header).get().build(), callback);
    }

    public void postDataAsyn(String url, Map<String, String> params, Map<String, String> header, ResponseCallback callback) {
        enqueue(request(url, header).post(form(params)).build(), callback);
    }

    public void postDataAsynJson(String url, String json, Map<String, String> header, ResponseCallback callback) {
        enqueue(request(url, header).post(RequestBody.create(json == null ? "" : json, JSON)).build(), callback);
    }

    /**
     * Posts a log synchronously, the country (when known) as header "ipCountry".
     *
     * @return the answer's body, or null when the post failed
     */
    public String postData(String url, String ipCountry, Map<String, String> params) {
        Request.Builder builder = request(url, null).post(form(params));
        if (ipCountry != null && !ipCountry.isEmpty()) {
            builder.header("ipCountry", ipCountry);
        }
        // Try-with-resources closes the response on every path; a non-2xx answer or a missing body
        // yields null, just like a transport error.
        try (Response response = client.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            return response.isSuccessful() && body != null ? body.string() : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Downloads a file synchronously from startPos on (a Range request), appending to outPath when
     * the server answers 206, else writing it from the start, and reporting each written block's
     * range; success carries outPath.
     */
    public void doDownloadFile(String url, Map<String, String> params, String outPath, long startPos,
            UploadListener listener) throws SdcardException, NetworkException {
        Request.Builder builder = request(withQuery(url, params), null);
        // With startPos 0 no Range header is sent and the whole file is fetched; with startPos 500
        // the request asks for bytes=500-.
        if (startPos > 0) {
            builder.header("Range", "bytes=" + startPos + "-");
        }
        try (Response response = execute(builder.build())) {
            // Only a 206 answer means the server honoured the range, so only then is the file
            // appended to from startPos; a 200 carrying the full body is written from 0, so the
            // first bytes are not duplicated.
            transfer(response, outPath, response.code() == 206 ? startPos : 0, listener);
            // Reached only when transfer returned without throwing; on a failure the exception
            // propagates and success is not reported.
            listener.success(outPath);
        }
    }

    /**
     * Downloads a static file of the app asynchronously into the files folder under the name tag.
     */
    public void downloadAppStaticFile(String url, String tag, DownloadListener listener) {
        // Enqueued, so the listener runs on OkHttp's thread, not on the main thread.
        client.newCall(request(url, null).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.downloadFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The same path that ChipHelper stores after downloadSuccess: the files folder
                // plus the tag.
                String path = new File(CommonApp.globalContext.getFilesDir(), tag).getPath();
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        // A non-2xx code is turned into NetworkException so that it goes through
                        // the same cleanup below.
                        throw new NetworkException(String.valueOf(r.code()));
                    }
                    transfer(r, path, 0, null);
                } catch (SdcardException | NetworkException e) {
                    // Removes any partly written file, so a failed download does not leave a
                    // truncated copy under the tag's name.
                    new File(path).delete();
                    listener.downloadFail();
                    return;
                }
                // Outside the try, so it runs only after the file was fully written and the
                // response closed.
                listener.downloadSuccess();
            }
        });
    }

    /**
     * Downloads a chapter synchronously to chapterCachePath. A body shorter or longer than its
     * Content-Length is reported through onFileContentLengthError and the file removed; success
     * carries the path.
     */
    public void downloadBookChapterFile(String url, Map<String, String> params, String chapterCachePath,
            FileDownloadListener listener) throws SdcardException, NetworkException {
        try (Response response = execute(request(withQuery(url, params), null).build())) {
            // contentLength is -1 when the server sent no length, and that skips the check below.
            long expected = response.body().contentLength();
            long written = transfer(response, chapterCachePath, 0, null);
            // Example: expected 4000 and written 3900 means a truncated body, so the file is
            // deleted and the listener is told of the mismatch instead of success.
            if (expected >= 0 && expected != written) {
                new File(chapterCachePath).delete();
                listener.onFileContentLengthError("content length " + expected + ", read " + written);
                return;
            }
            listener.success(chapterCachePath);
        }
    }

    /**
     * Shared by the synchronous downloads: it hands back an open, successful response that the
     * caller must close.
     */
    private Response execute(Request request) throws NetworkException {
        Response response;
        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
            throw new NetworkException(e.getMessage());
        }
        if (!response.isSuccessful()) {
            // Closed here because the caller never receives this response to close it.
            response.close();
            throw new NetworkException(String.valueOf(response.code()));
        }
        return response;
    }

    private static OutputStream open(String path, boolean append) throws SdcardException {
        File file = new File(path);
        File parent = file.getParentFile();
        // Creates missing parent folders; this fails only when they are absent and cannot be made.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new SdcardException("cannot create " + parent);
        }
        try {
            return new FileOutputStream(file, append);
        } catch (IOException e) {
            throw new SdcardException(e.getMessage());
        }
    }

    /**
     * Writes the body to path (appended to when start is past 0), reporting each block's range to
     * progress when one is given; returns the bytes written.
     */
    private static long transfer(Response response, String path, long start, UploadListener progress)
            throws SdcardException, NetworkException {
        // position tracks the absolute file offset, so the progress ranges match the file rather
        // than the body.
        long position = start;
        try (InputStream in = response.body().byteStream(); OutputStream out = open(path, start > 0)) {
            // Copies in blocks of up to 8192 bytes; with start 100, a first full block reports 100
            // to 8292.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                try {
                    out.write(buffer, 0, read);
                } catch (IOException e) {
                    // A write failure is raised as SdcardException naming the path, so callers can
                    // tell disk trouble from network trouble.
                    throw new SdcardException("cannot write " + path);
                }
                if (progress != null) {
                    progress.uploadProgress(position, position + read);
                }
                position += read;
            }
        } catch (IOException e) {
            // I/O failures of the streams, such as a connection dropping while reading, become
            // NetworkException.
            throw new NetworkException(e.getMessage());
        }
        // Counts only the bytes this call wrote, without the start offset; downloadBookChapterFile
        // compares this count with Content-Length.
        return position - start;
    }

    private void enqueue(Request request, ResponseCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failed(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response is closed after success returns, so callbacks must read the body
                // inside success.
                try (Response r = response) {
                    callback.success(call, r);
                } catch (Exception e) {
                    // Any exception thrown by success, parse errors included, is reported as a
                    // failure of the same call.
                    callback.failed(call, e);
                }
            }
        });
    }

    private static Request.Builder request(String url, Map<String, String> header) {
        Request.Builder builder = new Request.Builder().url(url);
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    private static String withQuery(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    private static FormBody form(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty string, so the key still appears in the body.
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return builder.build();
    }
}
