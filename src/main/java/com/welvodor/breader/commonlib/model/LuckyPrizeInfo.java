package com.welvodor.breader.commonlib.model;

/**
 * The user's lucky-prize (no-ad time) state, as the server answers it (Gson model).
 */
public class LuckyPrizeInfo {
    /** 2 while no-ad time is running. */
    public int status;
    /** The no-ad time left. */
    public long remainTime;
    public RemainInfo remainInfo;

    public static class RemainInfo {
        /** No-ad minutes the user can still earn today. */
        public int remainNoAdMinuteInDay;
    }
}
