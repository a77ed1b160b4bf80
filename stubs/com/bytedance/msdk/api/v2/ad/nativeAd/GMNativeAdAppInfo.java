// Stand-in for the GroMore mediation SDK, v2 API: what an app ad tells of its app.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMNativeAdAppInfo {
    public void setAppName(String name) {
    }

    public void setVersionName(String version) {
    }

    public void setAuthorName(String author) {
    }

    public void setFunctionDescUrl(String url) {
    }

    public void setPermissionsUrl(String url) {
    }

    public void setPrivacyAgreement(String url) {
    }
}
