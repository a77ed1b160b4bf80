// Stand-in for the Baidu Mobads SDK, older API: why a feed load failed.
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    LOAD_AD_FAILED
}
