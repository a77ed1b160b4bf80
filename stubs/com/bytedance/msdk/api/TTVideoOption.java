// Stand-in for the GroMore mediation SDK: how its videos play.
package com.bytedance.msdk.api;

public class TTVideoOption {
    private TTVideoOption() {
    }

    public static class Builder {
        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setAdmobAppVolume(float volume) {
            return this;
        }

        public TTVideoOption build() {
            return new TTVideoOption();
        }
    }
}
