// Stand-in for the Simeng (dydroid) ad SDK, which can't be had: the facts of an advertised app.
package com.dydroid.ads.c;

public interface ADExtraInfo {
    String getAppName();

    String getAuthorName();

    String getVersionName();

    String getDescriptionUrl();

    String getPermissionsUrl();

    String getPrivacyAgreementUrl();
}
