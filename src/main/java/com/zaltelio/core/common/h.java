package com.zaltelio.core.common;

/**
 * The answer of an ad network's initialisation.
 */
public interface h {
    void onSuccess();

    void onError(Throwable e);
}
