/*
 * Static forwarder whose commonExceptionEvent passes place and message unchanged to
 * AdExceptionReporter, adding nothing.
 */
package com.welvodor.breader.commonlib.a;

import com.welvodor.breader.commonlib.advertisement.AdExceptionReporter;

/**
 * {@link AdExceptionReporter} under another name.
 */
public class m {
    public static void commonExceptionEvent(String place, String message) {
        AdExceptionReporter.commonExceptionEvent(place, message);
    }
}
