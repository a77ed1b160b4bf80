// Stand-in for the Sogou feed ads SDK: a loaded native ad, built from the request (the slot id in
// its title, a plain placeholder image). The app reports its show and its clicks to it.
package com.sogou.feedads.api;

import android.view.View;

import standin.StandInPanel;

public class AdData {
    private final String mid;
    private int shows;
    private int clicks;

    AdData(String mid) {
        this.mid = mid;
    }

    public String getTitle() {
        return "搜狗广告 " + mid;
    }

    public String getDesc() {
        return "广告位 " + mid + " 的信息流广告";
    }

    public String getImgUrl() {
        return StandInPanel.PLACEHOLDER_IMAGE;
    }

    public void onAdShow(View view) {
        shows++;
    }

    public void onAdClick(View view) {
        clicks++;
    }
}
