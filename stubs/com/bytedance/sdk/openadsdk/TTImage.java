// Stand-in for the Pangle ad SDK: a picture of an ad (the shared stand-in picture).
package com.bytedance.sdk.openadsdk;

import standin.StandInImage;

public class TTImage extends StandInImage {
    TTImage(String imageUrl) {
        super(imageUrl);
    }
}
