package com.lenovo.sdk.ads;

/**
 * An SDK error: its code and message.
 */
public class AdError {
    public final int code;
    public final String message;

    public AdError() {
        this(-1, "");
    }

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
