// Stand-in for the app's in-house "BR" ad SDK (its ad server can't be had): a request's code id and ad count.
package com.welvodor.breader.commonlib.advertisement.adn.bradsdk.core;

public class BRAdConfig {
    final String adCodeId;
    final int adCount;

    private BRAdConfig(Builder builder) {
        adCodeId = builder.adCodeId;
        adCount = builder.adCount;
    }

    public static class Builder {
        private String adCodeId;
        private int adCount = 1;

        public Builder setAdCodeId(String adCodeId) {
            this.adCodeId = adCodeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public BRAdConfig build() {
            return new BRAdConfig(this);
        }
    }
}
