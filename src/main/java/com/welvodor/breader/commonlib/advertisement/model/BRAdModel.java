/*
 * Holds one ad response for a position: the position id, a response id, a seat string and the list
 * of returned ads. It has plain accessors only.
 */
package com.welvodor.breader.commonlib.advertisement.model;

import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.model.AdsModel;

import java.util.List;

public class BRAdModel {
    private String posid;
    private String respId;
    private String seat;
    /**
     * Null until setAds is called; the list is stored and returned as given, so changes made
     * through either reference are shared.
     */
    private List<AdsModel> ads;

    public List<AdsModel> getAds() {
        return ads;
    }

    public String getPosid() {
        return posid;
    }

    public String getRespId() {
        return respId;
    }

    public String getSeat() {
        return seat;
    }

    public void setAds(List<AdsModel> ads) {
        this.ads = ads;
    }

    public void setPosid(String posid) {
        this.posid = posid;
    }

    public void setRespId(String respId) {
        this.respId = respId;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    @Override
    public String toString() {
        // Prints the ads through the list's own toString, which calls toString on each AdsModel.
        return "BRAdModel{" +
                "posid='" + posid + '\'' +
                ", respId='" + respId + '\'' +
                ", seat='" + seat + '\'' +
                ", ads=" + ads +
                '}';
    }
}
