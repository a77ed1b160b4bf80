// Stand-in for the Tianmu ad SDK: an error it reports.
package com.tianmu.ad.error;

public class TianmuError {
    private final int code;
    private final String error;

    public TianmuError(int code, String error) {
        this.code = code;
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }
}
