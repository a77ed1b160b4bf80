package com.zaltelio.core.utils.error;

import com.zaltelio.adtype.nativead.common.b;

/**
 * An SDK error: its code and message, the ad network's own code and message when it came from
 * one, and the ad slot it belongs to.
 */
public class ErrorInfo {
    public String code;
    public String msg;
    public String platformCode;
    public String platformMsg;
    public b info;

    public ErrorInfo(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public ErrorInfo(String code, String msg, String platformCode, String platformMsg) {
        this(code, msg);
        this.platformCode = platformCode;
        this.platformMsg = platformMsg;
    }

    public ErrorInfo setInfo(b info) {
        this.info = info;
        return this;
    }
}
