package com.zaltelio.core.common;

import com.zaltelio.core.utils.error.ErrorInfo;

/**
 * The answer of an ad load: the slot with its loaded ads (or with the status that tells why none
 * is shown), or the error.
 */
public interface b {
    void onAdCacheSuccess(com.zaltelio.adtype.nativead.common.b info);

    void onNoAdError(ErrorInfo errorInfo);
}
