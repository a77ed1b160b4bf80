package com.lenovo.sdk.ads;

/**
 * A request to the SDK's own ad API: its ad type ("2" native) and whether server errors are
 * reported (debug 1).
 */
public class AdSessionConfig extends AdRequest {
    public String adType;
    public int debug;
}
