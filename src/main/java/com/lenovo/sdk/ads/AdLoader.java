package com.lenovo.sdk.ads;

/**
 * Loads the ads of one request; the answer comes as a LoadResult.
 */
public interface AdLoader {
    void load();

    void destroy();
}
