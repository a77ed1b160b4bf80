package com.lenovo.sdk.ads;

/**
 * A failure as the host hears of it.
 */
public class AdFailure {
    private final AdError error;

    public AdFailure(AdError error) {
        this.error = error;
    }

    public int getErrorCode() {
        return error.code;
    }

    public String getErrorMsg() {
        return error.message;
    }
}
