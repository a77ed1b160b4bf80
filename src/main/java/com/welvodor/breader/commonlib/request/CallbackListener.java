/*
 * Adapts a RequestCallback to the ResultListener that the HTTP requests take, so tasks such as
 * CommentSubmitTask and BookRecommendRequest can report to their caller through it.
 */
package com.welvodor.breader.commonlib.request;

import com.melrevia.common.net.callback.RequestCallback;
import com.welvodor.breader.commonlib.http.listener.ResultListener;

/** Hands a request's result to a task's callback. */
public class CallbackListener implements ResultListener {
    /**
     * Must not be null, because success and fail call it without a check.
     */
    private final RequestCallback callback;

    public CallbackListener(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void success(Object objResult) {
        callback.success(objResult);
    }

    @Override
    public void fail(String strMessage) {
        callback.fail(strMessage);
    }

    @Override
    public void failObject(Object objResult) {
    }
}
