// Stand-in for the Kuaishou ad SDK: the device identifiers the app lets the SDK have.
package com.kwad.sdk.api;

public abstract class KsCustomController {
    public String getOaid() {
        return null;
    }

    public String getImei() {
        return null;
    }

    public String getAndroidId() {
        return null;
    }
}
