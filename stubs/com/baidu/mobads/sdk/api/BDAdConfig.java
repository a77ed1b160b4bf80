// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api), which is not served: its start-up
// config. init() succeeds when the app id (appsid) is given and fails without one.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private final String appsid;

    private BDAdConfig(String appsid) {
        this.appsid = appsid;
    }

    public void init() {
        if (appsid == null || appsid.isEmpty()) {
            throw new IllegalArgumentException("Baidu SDK: appsid is required");
        }
    }

    public static class Builder {
        private String appsid;

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            return this;
        }

        public Builder setHttps(boolean https) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid);
        }
    }
}
