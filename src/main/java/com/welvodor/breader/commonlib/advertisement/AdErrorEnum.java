package com.welvodor.breader.commonlib.advertisement;

/**
 * Error codes of the ad layer's own failures (the networks' codes pass through unchanged).
 */
public interface AdErrorEnum {
    /** A price level without sub-levels. */
    int ERROR_CODE_INVALIDATE_SUB_PRICE_LEVELS = 10220;
    /** No adapter serves the code position's network. */
    int ERROR_CODE_NO_AD_PLATFORM = 10221;
}
