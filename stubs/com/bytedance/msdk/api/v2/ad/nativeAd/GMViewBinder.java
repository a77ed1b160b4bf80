// Stand-in for the GroMore mediation SDK, v2 API: the ids of the views a native ad is bound in.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMViewBinder {
    public int logoLayoutId;
    public int mediaViewId;
}
