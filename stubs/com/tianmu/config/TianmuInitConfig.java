// Stand-in for the Tianmu ad SDK: its start-up config.
package com.tianmu.config;

public class TianmuInitConfig {
    public final String appId;
    public final TianmuCustomController controller;

    private TianmuInitConfig(Builder builder) {
        appId = builder.appId;
        controller = builder.controller;
    }

    public static class Builder {
        private String appId;
        private TianmuCustomController controller;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * debug, agreePrivacyStrategy and the location and phone-state flags are dropped here; the
         * real builder keeps them for init.
         */
        public Builder debug(boolean debug) {
            return this;
        }

        public Builder agreePrivacyStrategy(boolean agree) {
            return this;
        }

        public Builder isCanUseLocation(boolean can) {
            return this;
        }

        public Builder isCanUsePhoneState(boolean can) {
            return this;
        }

        public Builder setTianmuCustomController(TianmuCustomController controller) {
            this.controller = controller;
            return this;
        }

        public TianmuInitConfig build() {
            return new TianmuInitConfig(this);
        }
    }
}
