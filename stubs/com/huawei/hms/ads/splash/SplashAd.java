// Stand-in for the Huawei HMS Ads SDK: a splash ad.
package com.huawei.hms.ads.splash;

public class SplashAd {
}
