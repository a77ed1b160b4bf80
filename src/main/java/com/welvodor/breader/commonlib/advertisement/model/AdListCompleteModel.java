/*
 * Carries the reward values that come with a completed ad list (coins, an id, ad-free minutes and
 * a red packet count) plus a nested RemainInfo that holds how much of each reward is still left in
 * the current day and hour. Both classes are plain mutable holders with no checks, so any value,
 * negative ones included, is kept as given.
 */
package com.welvodor.breader.commonlib.advertisement.model;

public class AdListCompleteModel {

    private int coin;
    private long id;
    private int noAdMinutes;
    private int redPacketCount;
    /**
     * Stays null until setRemainInfo is called, so callers of getRemainInfo must handle null.
     */
    private RemainInfo remainInfo;

    public int getCoin() {
        return coin;
    }

    public long getId() {
        return id;
    }

    public int getNoAdMinutes() {
        return noAdMinutes;
    }

    public int getRedPacketCount() {
        return redPacketCount;
    }

    public RemainInfo getRemainInfo() {
        return remainInfo;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNoAdMinutes(int noAdMinutes) {
        this.noAdMinutes = noAdMinutes;
    }

    public void setRedPacketCount(int redPacketCount) {
        this.redPacketCount = redPacketCount;
    }

    public void setRemainInfo(RemainInfo remainInfo) {
        this.remainInfo = remainInfo;
    }

    /**
     * Static nested class, so an instance holds no reference to an outer AdListCompleteModel and
     * can be built on its own.
     */
    public static class RemainInfo{

        /**
         * Money amounts are floats, while the no-ad minute and red packet quotas are ints.
         */
        private float remainMoneyInDay;
        private float remainMoneyInHour;
        private int remainNoAdMinuteInDay;
        private int remainNoAdMinuteInHour;
        private int remainRedPacketInDay;
        private int remainRedPacketInHour;

        public float getRemainMoneyInDay() {
            return remainMoneyInDay;
        }

        public float getRemainMoneyInHour() {
            return remainMoneyInHour;
        }

        public int getRemainNoAdMinuteInDay() {
            return remainNoAdMinuteInDay;
        }

        public int getRemainNoAdMinuteInHour() {
            return remainNoAdMinuteInHour;
        }

        public int getRemainRedPacketInDay() {
            return remainRedPacketInDay;
        }

        public int getRemainRedPacketInHour() {
            return remainRedPacketInHour;
        }

        public void setRemainMoneyInDay(float remainMoneyInDay) {
            this.remainMoneyInDay = remainMoneyInDay;
        }

        public void setRemainMoneyInHour(float remainMoneyInHour) {
            this.remainMoneyInHour = remainMoneyInHour;
        }

        public void setRemainNoAdMinuteInDay(int remainNoAdMinuteInDay) {
            this.remainNoAdMinuteInDay = remainNoAdMinuteInDay;
        }

        public void setRemainNoAdMinuteInHour(int remainNoAdMinuteInHour) {
            this.remainNoAdMinuteInHour = remainNoAdMinuteInHour;
        }

        public void setRemainRedPacketInDay(int remainRedPacketInDay) {
            this.remainRedPacketInDay = remainRedPacketInDay;
        }

        public void setRemainRedPacketInHour(int remainRedPacketInHour) {
            this.remainRedPacketInHour = remainRedPacketInHour;
        }

        /**
         * Overloads the float setter and writes the same field; a call with an int argument such
         * as 5 picks this version and stores 5.0f, while a float argument picks the other one.
         */
        public void setRemainMoneyInHour(int remainMoneyInHour) {
            this.remainMoneyInHour = remainMoneyInHour;
        }
    }
}
