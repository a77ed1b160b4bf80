// Stand-in for the vivo ad SDK: a native ad request (the position id and the number of ads).
package com.vivo.mobilead.nativead;

public class NativeAdParams {
    final String posId;
    final int adCount;

    private NativeAdParams(Builder builder) {
        posId = builder.posId;
        adCount = builder.adCount;
    }

    public static class Builder {
        private final String posId;
        private int adCount = 1;

        public Builder(String posId) {
            this.posId = posId;
        }

        public void setUsePrivacyAndPermission(boolean use) {
        }

        public void setAdCount(int adCount) {
            this.adCount = adCount;
        }

        public NativeAdParams build() {
            return new NativeAdParams(this);
        }
    }
}
