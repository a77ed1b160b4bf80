// Stand-in for the Kuaishou ad SDK: its start-up config.
package com.kwad.sdk.api;

public class SdkConfig {
    final String appId;
    final String appName;
    final KsCustomController controller;

    private SdkConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        controller = builder.controller;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private KsCustomController controller;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * The notification and debug flags are dropped here, whereas the real SDK applies them to
         * its download notifications and logging.
         */
        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder customController(KsCustomController controller) {
            this.controller = controller;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
