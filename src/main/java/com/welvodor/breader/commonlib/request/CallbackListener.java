package com.welvodor.breader.commonlib.request.comment;

import com.melrevia.common.net.callback.RequestCallback;
import com.welvodor.breader.commonlib.http.listener.ResultListener;

/** Hands a request's result to the task's callback. */
class CallbackListener implements ResultListener {
    private final RequestCallback callback;

    CallbackListener(RequestCallback callback) {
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
