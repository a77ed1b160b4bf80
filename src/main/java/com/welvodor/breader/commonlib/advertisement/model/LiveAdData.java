/*
 * Carries a live-stream ad's coupon details, fixed at construction, with the amount and both times
 * kept as unparsed strings.
 */
package com.welvodor.breader.commonlib.advertisement.model;

/**
 * The coupon a live-stream ad offers.
 */
public class LiveAdData {
    private boolean hasCoupon;
    private String amount;
    private String startTime;
    private String expireTime;

    /**
     * Nothing is checked here, so null or empty strings reach the getters unchanged.
     */
    public LiveAdData(boolean hasCoupon, String amount, String startTime, String expireTime) {
        this.hasCoupon = hasCoupon;
        this.amount = amount;
        this.startTime = startTime;
        this.expireTime = expireTime;
    }

    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public String getAmount() {
        return amount;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getExpireTime() {
        return expireTime;
    }
}
