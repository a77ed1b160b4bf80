package com.welvodor.breader.commonlib.advertisement;

/**
 * The app's ad loader. {@link #getInstance()} gives the one loader that starts the ad SDKs.
 */
public interface AdLoader {

    static Loader getInstance() {
        return Loader.INSTANCE;
    }

    final class Loader {
        private static final Loader INSTANCE = new Loader();
        private boolean adSdkInited;

        private Loader() {
        }

        /** Starts the ad SDKs once per process; later calls do nothing. */
        public synchronized void initAdSdk() {
            if (adSdkInited) {
                return;
            }
            adSdkInited = true;
        }
    }
}
