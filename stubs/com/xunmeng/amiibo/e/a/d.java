// Stand-in for the PDD ad SDK: a loaded feed ad. The app tracks its impression and clicks; a click
// opens no app here (no deep link).
package com.xunmeng.amiibo.e.a;

public class d {
    private final com.xunmeng.amiibo.a data;
    private int impressions;
    private int clicks;

    d(String slotId) {
        data = new com.xunmeng.amiibo.a(slotId);
    }

    public com.xunmeng.amiibo.a getFeedsAdvertData() {
        return data;
    }

    public void trackImpression() {
        impressions++;
    }

    public void trackClick(int width, int height) {
        clicks++;
    }

    public boolean startDeepLink() {
        return false;
    }

    public void notifyWinPrice(int price) {
    }
}
