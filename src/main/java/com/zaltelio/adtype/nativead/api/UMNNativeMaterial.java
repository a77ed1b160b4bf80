package com.zaltelio.adtype.nativead.api;

/**
 * The material of a native ad.
 */
public interface UMNNativeMaterial {
    /** The facts of an advertised app, shown before it is downloaded. */
    interface DownloadAppinfo {
        long getAppSize();

        String getAppName();

        String getAppPublisher();

        String getAppVersionName();

        String getFunctionUrl();

        String getPermissionUrl();

        String getPrivacyAgreementUrl();
    }
}
