// Stand-in for the app's in-house "BR" ad SDK (its ad server can't be had): one ad of its server's answer.
package com.welvodor.breader.commonlib.advertisement.adn.bradsdk.model;

public class AdsModel {
    public String adId;
    public String title;

    @Override
    public String toString() {
        return "AdsModel{adId=" + adId + ", title=" + title + "}";
    }
}
