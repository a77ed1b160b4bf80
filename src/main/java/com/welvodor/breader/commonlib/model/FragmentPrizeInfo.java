package com.welvodor.breader.commonlib.model;

/**
 * A chip (fragment) prize the user got (Gson model).
 */
public class FragmentPrizeInfo {
    private int id;
    private String title;
    private String bigImgUrl;
    /** The reward group the chip belongs to. */
    private int rewardGroup;
    /** 1 when the chip was got by exchange. */
    private int exchange;
    /** The drawable laid over the big image; 0 for none. */
    private int chipMask;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBigImgUrl() {
        return bigImgUrl;
    }

    public int getRewardGroup() {
        return rewardGroup;
    }

    public int getExchange() {
        return exchange;
    }

    public int getChipMask() {
        return chipMask;
    }
}
