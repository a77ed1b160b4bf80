// Stand-in for the Pangle ad SDK: its config (app id, app name, the app's device controller, extra
// data such as the personalised-ads switch).
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    final String appId;
    final String data;
    final TTCustomController controller;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        data = builder.data;
        controller = builder.controller;
    }

    public static class Builder {
        private String appId;
        private String data;
        private TTCustomController controller;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Only the app id, data and custom controller are kept; the Pangle builder also keeps the
         * paid flag, app name, theme and the other switches below.
         */
        public Builder paid(boolean paid) {
            return this;
        }

        public Builder customController(TTCustomController controller) {
            this.controller = controller;
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
