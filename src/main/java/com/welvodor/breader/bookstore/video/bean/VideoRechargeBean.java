package com.welvodor.breader.bookstore.video.bean;

/**
 * The recharge offers of a drama's pay dialog.
 */
public class VideoRechargeBean {

    /** An offer (Gson model): its id, its price in yuan and its kind. */
    public static class VideoRechargeItem {
        public String id;
        public int amount;
        public int type;
    }
}
