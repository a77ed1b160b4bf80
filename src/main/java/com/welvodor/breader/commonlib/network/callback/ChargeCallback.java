package com.welvodor.breader.commonlib.network.callback;

import com.welvodor.breader.commonlib.http.listener.ResultListener;

/**
 * The answer of a charge request: its result, or the failure's message.
 */
public interface ChargeCallback extends ResultListener {
    @Override
    default void failObject(Object objResult) {
        fail(String.valueOf(objResult));
    }
}
