package com.melrevia.common.exception;

/** A file that could not be written to storage. */
public class SdcardException extends Exception {
    public SdcardException(String message) {
        super(message);
    }
}
