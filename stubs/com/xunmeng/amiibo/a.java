// Stand-in for the PDD ad SDK: the material of a feed ad, built from the request (the slot id in its
// title, a plain placeholder image).
package com.xunmeng.amiibo;

import java.util.Collections;
import java.util.List;

import standin.StandInPanel;

public class a {
    private final String slotId;

    public a(String slotId) {
        this.slotId = slotId;
    }

    public String getTitle() {
        return "拼多多广告 " + slotId;
    }

    public String getDescription() {
        return "广告位 " + slotId + " 的信息流广告";
    }

    public String getButton() {
        return "去看看";
    }

    public String getIconUrl() {
        return StandInPanel.PLACEHOLDER_IMAGE;
    }

    public List<String> getImgList() {
        return Collections.singletonList(StandInPanel.PLACEHOLDER_IMAGE);
    }

    public int getPrice() {
        return 0;
    }
}
