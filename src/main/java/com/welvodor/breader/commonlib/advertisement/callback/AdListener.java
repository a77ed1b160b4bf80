package com.welvodor.breader.commonlib.advertisement.callback;

/**
 * The common type of the ad callbacks that the ad platforms hand results to; a form that takes
 * an AdListener answers through the callback type of its ad (e.g. {@link VideoAdCallback}).
 */
public interface AdListener {
}
