// Stand-in for the Simeng (dydroid) ad SDK, which can't be had: the client config given at init.
package com.dydroid.ads.c;

public final class AdClientConfig {
    final boolean debug;
    final ADCustomController controller;

    private AdClientConfig(Builder builder) {
        debug = builder.debug;
        controller = builder.controller;
    }

    public static final class Builder {
        private boolean debug;
        private ADCustomController controller = new ADCustomController();

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setAdCustomController(ADCustomController controller) {
            this.controller = controller;
            return this;
        }

        public AdClientConfig build() {
            return new AdClientConfig(this);
        }
    }
}
