// Stand-in for the Huawei HMS Ads SDK: the image or video of a native ad.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.Image;

public class MediaContent {
    private final Image image;

    MediaContent(Image image) {
        this.image = image;
    }

    public Image getImage() {
        return image;
    }
}
