/*
 * Builds an AdEvent by setting fields on the one event instance that the Builder creates with its
 * type. build() returns that same instance.
 */
package com.lenovo.sdk.ads;

/**
 * An ad event, built with its Builder.
 */
public class AdEvent extends AdEvent2 {
    public static class Builder {
        /**
         * build() hands out this instance without copying it, so setters called after build still
         * change the event that was returned.
         */
        private final AdEvent event = new AdEvent();

        public Builder(int type) {
            event.type = type;
        }

        public Builder setRequest(AdRequest request) {
            event.request = request;
            return this;
        }

        public Builder setAdRequest(AdRequest request) {
            return setRequest(request);
        }

        public Builder setAdItem(AdItem2 adItem) {
            event.adItem = adItem;
            return this;
        }

        public Builder setError(AdError error) {
            event.error = error;
            return this;
        }

        /**
         * Wraps the code and message in a new AdError; setErrorInfo ends up here too.
         */
        public Builder setError(int code, String message) {
            return setError(new AdError(code, message));
        }

        public Builder setErrorInfo(int code, String message) {
            return setError(code, message);
        }

        public Builder setRemainingTime(long remainingTime) {
            event.remainingTime = remainingTime;
            return this;
        }

        public AdEvent build() {
            return event;
        }
    }
}
