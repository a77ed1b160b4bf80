// Stand-in for the PDD ad SDK: an ad request (slot id, size, number of ads).
package com.xunmeng.amiibo;

public class b {
    public final String slotId;
    public final int count;

    public b(String slotId, int width, int height, int count) {
        this.slotId = slotId;
        this.count = count;
    }
}
