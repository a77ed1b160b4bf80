// Stand-in for the GroMore mediation SDK: an ad loader of an ad unit, which tells the ad network's
// own code id (rit id) that served it.
package com.bytedance.msdk.api.base;

public class TTLoadBase {
    protected final String adUnitId;

    protected TTLoadBase(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The network's code id: the stand-in's network serves the ad unit itself. */
    public String getAdNetworkRitId() {
        return adUnitId == null || adUnitId.isEmpty() ? null : "gm-" + adUnitId;
    }
}
