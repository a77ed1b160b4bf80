// Stand-in for the Simeng (dydroid) ad SDK, which can't be had: the plain image of its ads, served
// by the backend stand-in.
package com.dydroid.ads.c;

final class Placeholder {
    private Placeholder() {
    }

    static String imageUrl() {
        return System.getProperty("breader.server", "http://localhost/") + "vendor/placeholder.png";
    }
}
