// Stand-in for the Simeng (dydroid) ad SDK, which can't be had: the plain image of its ads, served
// by the backend stand-in.
package com.dydroid.ads.c;

import com.welvodor.breader.commonlib.http.HttpRequest;

final class Placeholder {
    private Placeholder() {
    }

    static String imageUrl() {
        return HttpRequest.baseUrl() + "vendor/placeholder.png";
    }
}
