// Stand-in for the OPPO ad SDK: the parameters of a splash (fetch timeout, the app's title and
// description under it).
package com.heytap.msp.mobad.api.params;

public class SplashAdParams {
    public SplashAdParams(Builder builder) {
    }

    public static class Builder {
        public Builder setFetchTimeout(long millis) {
            return this;
        }

        public Builder setTitle(String title) {
            return this;
        }

        public Builder setDesc(String desc) {
            return this;
        }
    }
}
