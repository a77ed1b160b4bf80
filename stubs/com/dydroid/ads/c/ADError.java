// Stand-in for the Simeng (dydroid) ad SDK, which can't be had: an error of a load or a render.
package com.dydroid.ads.c;

public class ADError {
    private final int code;
    private final String message;
    private final String extMessage;

    public ADError(int code, String message, String extMessage) {
        this.code = code;
        this.message = message;
        this.extMessage = extMessage;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

    public String getExtMessage() {
        return extMessage;
    }
}
