package com.melrevia.common.exception;

/** A request that could not reach the server or got no usable answer. */
public class NetworkException extends Exception {
    public NetworkException(String message) {
        super(message);
    }
}
