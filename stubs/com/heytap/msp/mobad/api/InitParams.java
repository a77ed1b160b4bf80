// Stand-in for the OPPO ad SDK: its start-up parameters.
package com.heytap.msp.mobad.api;

public class InitParams {
    private InitParams() {
    }

    public static class Builder {
        public Builder setDebug(boolean debug) {
            return this;
        }

        public InitParams build() {
            return new InitParams();
        }
    }
}
