package com.lenovo.sdk.ads;

/**
 * Hands the API's answer to its loader: the answer is parsed, a failed request is a 50001 failure.
 */
public class ResponseCallback {
    private final AdResponseHandler handler;

    public ResponseCallback(AdResponseHandler handler) {
        this.handler = handler;
    }

    public void onResponse(String json) {
        AdResponseHandler.handleResponse(handler, json);
    }

    public void onFailure(Exception e) {
        handler.notifyFailure(new AdError(50001, "网络错误: " + e.getMessage()));
    }
}
