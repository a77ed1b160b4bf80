/*
 * Passes a caught exception's place and message to AdExceptionReporter, which counts them as a
 * COMMON_EXCEPTION statistics event.
 */
package com.welvodor.breader.commonlib.adcore;

import com.welvodor.breader.commonlib.advertisement.AdExceptionReporter;

/**
 * {@link AdExceptionReporter} under another name.
 */
public class ExceptionReporter {
    public static void commonExceptionEvent(String place, String message) {
        AdExceptionReporter.commonExceptionEvent(place, message);
    }
}
