package com.welvodor.breader.commonlib.http;

import android.app.Dialog;

import com.welvodor.breader.commonlib.http.listener.ResultListener;
import com.welvodor.breader.commonlib.http.okhttp.HttpRequestHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's requests: a subclass issues its request in its constructor, parses the body
 * on the network thread in {@link #onParserTask} and hands the result to its listener on the main
 * thread through {@link #finishTask} or {@link #failedTask}.
 */
public abstract class HttpRequest {
    /** Shown while the request runs, when the subclass sets one; dismissed when it ends. */
    public Dialog pd;
    /** The last response's headers, names lower-cased. */
    public final Map<String, String> mOkhttpResponseHeaders = new HashMap<>();
    /** A download request is finished through {@link #onRequestSuccess} instead of finishTask. */
    public boolean isDownlaodRequest;

    protected final ResultListener mListener;
    protected final HttpRequestHelper mHelper = new HttpRequestHelper();

    protected HttpRequest(ResultListener listener) {
        mListener = listener;
    }

    /**
     * The backend's base URL, a setting: the system property "breader.server" (set by the start
     * command and the tests to the backend stand-in), else http://localhost:8080/.
     */
    public static String baseUrl() {
        return System.getProperty("breader.server", "http://localhost:8080/");
    }

    protected void get(String path, Map<String, String> params) {
        mHelper.getRequestNetWork(this, baseUrl() + path, params, null);
    }

    protected void post(String path, Map<String, String> params) {
        mHelper.postRequestNetWork(this, baseUrl() + path, params, null);
    }

    /** Parses the response body; runs on the network thread. */
    public abstract Object onParserTask(String data) throws Exception;

    public void finishTask(Object result) {
        if (mListener != null) {
            mListener.success(result);
        }
    }

    public void failedTask(Exception e) {
        if (mListener != null) {
            mListener.fail(e.getMessage());
        }
    }

    public void onRequestSuccess(Object result) {
        finishTask(result);
    }
}
