package com.melrevia.common.net.callback;

/**
 * The answer of a request task: its parsed result, or the failure's message.
 */
public interface RequestCallback {
    void success(Object data);

    void fail(String errorMsg);
}
