// Stand-in for the GroMore mediation SDK, v2 API: a custom network's self-rendered native ad.
package com.bytedance.msdk.api.v2.ad.custom.nativeAd;

public class GMCustomNativeAd extends GMCustomBaseNativeAd {
}
