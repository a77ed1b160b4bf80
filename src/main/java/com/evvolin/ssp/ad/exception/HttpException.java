/*
 * Checked exception carrying an HTTP status code alongside either a message or a wrapped cause;
 * both constructors require the code.
 */
package com.evvolin.ssp.ad.exception;

public class HttpException extends Exception {

    private int httpCode;

    public HttpException(String detailMessage, int httpCode) {
        super(detailMessage);
        this.httpCode = httpCode;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public HttpException(Throwable throwable, int httpCode) {
        super(throwable);
        this.httpCode = httpCode;
    }
}
