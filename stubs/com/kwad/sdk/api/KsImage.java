// Stand-in for the Kuaishou ad SDK: a picture of an ad (the shared stand-in picture).
package com.kwad.sdk.api;

import standin.StandInImage;

public class KsImage extends StandInImage {
    KsImage(String imageUrl) {
        super(imageUrl);
    }
}
