// Stand-in for the Xiaomi MiMo ad SDK: a native ad's material, built from the request (the tag id in
// its title, a plain placeholder image; a landing-page ad in the style that ends its tag id, as
// in 801-215 a vertical video, else one big image).
package com.miui.zeus.mimo.sdk;

import java.util.Collections;
import java.util.List;

import standin.StandInPanel;

public class NativeAdData {
    private final String tagId;

    NativeAdData(String tagId) {
        this.tagId = tagId;
    }

    public String getTitle() {
        return "小米广告 " + tagId;
    }

    public String getDesc() {
        return "广告位 " + tagId + " 的信息流广告";
    }

    public String getIconUrl() {
        return StandInPanel.PLACEHOLDER_IMAGE;
    }

    public List<String> getImageList() {
        return Collections.singletonList(StandInPanel.PLACEHOLDER_IMAGE);
    }

    /** 211 small image, 212 big image, 213 group, 214/215 video: the style that ends the tag id (801-215), else 212. */
    public int getAdStyle() {
        return tagId.matches(".*-21[1-5]") ? Integer.parseInt(tagId.substring(tagId.length() - 3)) : 212;
    }

    /** 1 landing page, 2 app download. */
    public int getAdType() {
        return 1;
    }

    public String getAppName() {
        return "";
    }

    public String getAppVersion() {
        return "";
    }

    public String getAppDeveloper() {
        return "";
    }

    public String getAppIntroduction() {
        return "";
    }

    public String getAppPermission() {
        return "";
    }

    public String getAppPrivacy() {
        return "";
    }
}
