/*
 * Checked exception that carries a retry-after delay, read back through getRetryAfter.
 */
package com.evvolin.ssp.ad.exception;

public class RetryAfterException extends Exception {

    private int retryAfter;

    public RetryAfterException(String detailMessage) {
        super(detailMessage);
        // The default delay is 30 * 1000 = 30000 when no value is supplied.
        retryAfter = 30 * 1000;
    }

    public int getRetryAfter() {
        return retryAfter;
    }

    public RetryAfterException(String detailMessage, String retryAfter) {
        super(detailMessage);
        try {
            this.retryAfter = Integer.parseInt(retryAfter);
        } catch (NumberFormatException e) {
            // Non-numeric text such as "soon" yields 0 instead of failing.
            this.retryAfter = 0;
        }
    }

    public RetryAfterException(Throwable throwable) {
        // retryAfter keeps the int default of 0 here.
        super(throwable);
    }

}
