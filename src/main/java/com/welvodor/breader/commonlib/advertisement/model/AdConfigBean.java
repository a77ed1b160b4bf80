/*
 * Holds the advertisement configuration as plain fields read through getters. Seven int getters
 * replace a stored 0 with a built-in default, so they never return 0, and a stored 0 cannot mean
 * "off" for those values. Several private fields have a getter but no setter, and two public
 * fields have no accessors at all, so no method in this class writes them. toString prints the raw
 * stored values, not the defaulted ones that callers see through the getters.
 */
package com.welvodor.breader.commonlib.advertisement.model;

public class AdConfigBean {

    private int limitation;
    private int chapterNum;
    /**
     * Read through getUserNoMisTouchChapter, which returns 2 while this field is 0.
     */
    private int userNoMisTouchChapter;
    /**
     * Exposed as getWarmSwitchBackSecond, not under its own name, and returned as 300 while this
     * field is 0.
     */
    private int userSwitchBackSecond;
    /**
     * Exposed as getUserWarmMisTouchSecond, and returned as 300 while this field is 0.
     */
    private int userBackNoMisTouchSecond;
    /**
     * Exposed as getUserColdMisTouchSecond, and returned as 300 while this field is 0.
     */
    private int userStartMisTouchSecond;
    /**
     * No setter writes this flag, so through this class's own methods it stays at its default of
     * 0.
     */
    private int isColdOpenScreen;
    /**
     * Returned as 180 by its getter while this field is 0; no setter exists.
     */
    private int hotOpenScreenInterval;
    private int isEnableTextScreen;
    /**
     * Returned as 4 by its getter while this field is 0; no setter exists.
     */
    private int textScreenInterval;
    private int verticalLiveAdOff;
    private int verticalLiveAdIntervalTime;
    private String activeHour;
    private String appId;
    /**
     * These values are stored as strings although they read as numbers, so callers must parse them
     * and handle null or non-numeric text themselves.
     */
    private String countdownSecond;
    private String hotStartMilli;
    private String intervalMinute;
    private String maxWaitSecond;
    /**
     * Returned as 10 by its getter while this field is 0.
     */
    private int hotScreenTime;
    private String nextAd;
    private String openAd;
    private String openScreenType;
    private String startSet;
    /**
     * Has a getter but no setter, and toString prints it in quotes as if it were a string.
     */
    private int unlockSet;
    private String drawInterval;
    private int unlockAdSet;
    private int feedInit;
    /**
     * The explicit 0 initializers here match Java's default for int, so they change nothing.
     */
    private int newUerDays = 0;
    private int newUerSkip = 0;
    private int rewardRetainPop = 0;
    private int immediatelyRewardOff = 0;
    /**
     * These public fields can be read and written directly; autoSubscribeCount and
     * autoSubscribeTime have no getter or setter and are only read by toString.
     */
    public int watchSetFollow;
    public String openScreenMemberRequest;
    public int watchSecondFollow;
    public int autoSubscribeCount;
    public int autoSubscribeTime;

    public String getActiveHour() {
        return activeHour;
    }

    public String getAppId() {
        return appId;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public String getCountdownSecond() {
        return countdownSecond;
    }

    public String getDrawInterval() {
        return drawInterval;
    }

    public int getFeedInit() {
        return feedInit;
    }

    /**
     * A stored 0 becomes 180, and any other value, negative ones included, is returned unchanged.
     */
    public int getHotOpenScreenInterval() {
        if (hotOpenScreenInterval == 0){
            return 180;
        }
        return hotOpenScreenInterval;
    }

    /**
     * A stored 0 becomes 10, so setHotScreenTime(0) still makes this return 10.
     */
    public int getHotScreenTime() {
        if (hotScreenTime == 0){
            return 10;
        }
        return hotScreenTime;
    }

    public String getHotStartMilli() {
        return hotStartMilli;
    }

    public int getImmediatelyRewardOff() {
        return immediatelyRewardOff;
    }

    public String getIntervalMinute() {
        return intervalMinute;
    }

    public int getIsColdOpenScreen() {
        return isColdOpenScreen;
    }

    public int getIsEnableTextScreen() {
        return isEnableTextScreen;
    }

    public int getLimitation() {
        return limitation;
    }

    public String getMaxWaitSecond() {
        return maxWaitSecond;
    }

    public int getNewUerDays() {
        return newUerDays;
    }

    public int getNewUerSkip() {
        return newUerSkip;
    }

    public String getNextAd() {
        return nextAd;
    }

    public String getOpenAd() {
        return openAd;
    }

    public String getOpenScreenMemberRequest() {
        return openScreenMemberRequest;
    }

    public String getOpenScreenType() {
        return openScreenType;
    }

    public int getRewardRetainPop() {
        return rewardRetainPop;
    }

    public String getStartSet() {
        return startSet;
    }

    /**
     * A stored 0 becomes 4, and other values pass through unchanged.
     */
    public int getTextScreenInterval() {
        if (textScreenInterval == 0){
            return 4;
        }
        return textScreenInterval;
    }

    public int getUnlockAdSet() {
        return unlockAdSet;
    }

    public int getUnlockSet() {
        return unlockSet;
    }

    /**
     * Reads userStartMisTouchSecond, not a field with "cold" in its name; a stored 0 becomes 300.
     */
    public int getUserColdMisTouchSecond() {
        if (userStartMisTouchSecond == 0){
            return 300;
        }
        return userStartMisTouchSecond;
    }

    /**
     * A stored 0 becomes 2, so at least 2 is returned unless a negative value is stored.
     */
    public int getUserNoMisTouchChapter() {
        if (userNoMisTouchChapter == 0) {
            return 2;
        }
        return userNoMisTouchChapter;
    }

    /**
     * Reads userBackNoMisTouchSecond; a stored 0 becomes 300.
     */
    public int getUserWarmMisTouchSecond() {
        if (userBackNoMisTouchSecond == 0){
            return 300;
        }
        return userBackNoMisTouchSecond;
    }

    public int getVerticalLiveAdIntervalTime() {
        return verticalLiveAdIntervalTime;
    }

    public int getVerticalLiveAdOff() {
        return verticalLiveAdOff;
    }

    /**
     * Reads userSwitchBackSecond; a stored 0 becomes 300.
     */
    public int getWarmSwitchBackSecond() {
        if (userSwitchBackSecond == 0) {
            return 300;
        }
        return userSwitchBackSecond;
    }

    public int getWatchSecondFollow() {
        return watchSecondFollow;
    }

    public int getWatchSetFollow() {
        return watchSetFollow;
    }

    public void setActiveHour(String activeHour) {
        this.activeHour = activeHour;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setCountdownSecond(String countdownSecond) {
        this.countdownSecond = countdownSecond;
    }

    public void setDrawInterval(String drawInterval) {
        this.drawInterval = drawInterval;
    }

    public void setFeedInit(int feedInit) {
        this.feedInit = feedInit;
    }

    public void setHotScreenTime(int hotScreenTime) {
        this.hotScreenTime = hotScreenTime;
    }

    public void setHotStartMilli(String hotStartMilli) {
        this.hotStartMilli = hotStartMilli;
    }

    public void setImmediatelyRewardOff(int immediatelyRewardOff) {
        this.immediatelyRewardOff = immediatelyRewardOff;
    }

    public void setIntervalMinute(String intervalMinute) {
        this.intervalMinute = intervalMinute;
    }

    public void setLimitation(int limitation) {
        this.limitation = limitation;
    }

    public void setMaxWaitSecond(String maxWaitSecond) {
        this.maxWaitSecond = maxWaitSecond;
    }

    public void setNewUerDays(int newUerDays) {
        this.newUerDays = newUerDays;
    }

    public void setNewUerSkip(int newUerSkip) {
        this.newUerSkip = newUerSkip;
    }

    public void setNextAd(String nextAd) {
        this.nextAd = nextAd;
    }

    public void setOpenAd(String openAd) {
        this.openAd = openAd;
    }

    public void setOpenScreenMemberRequest(String openScreenMemberRequest) {
        this.openScreenMemberRequest = openScreenMemberRequest;
    }

    public void setOpenScreenType(String openScreenType) {
        this.openScreenType = openScreenType;
    }

    public void setRewardRetainPop(int rewardRetainPop) {
        this.rewardRetainPop = rewardRetainPop;
    }

    public void setStartSet(String startSet) {
        this.startSet = startSet;
    }

    public void setUnlockAdSet(int unlockAdSet) {
        this.unlockAdSet = unlockAdSet;
    }

    public void setVerticalLiveAdIntervalTime(int verticalLiveAdIntervalTime) {
        this.verticalLiveAdIntervalTime = verticalLiveAdIntervalTime;
    }

    public void setVerticalLiveAdOff(int verticalLiveAdOff) {
        this.verticalLiveAdOff = verticalLiveAdOff;
    }

    public void setWatchSecondFollow(int watchSecondFollow) {
        this.watchSecondFollow = watchSecondFollow;
    }

    public void setWatchSetFollow(int watchSetFollow) {
        this.watchSetFollow = watchSetFollow;
    }

    @Override
    public String toString() {
        // Prints raw fields, so with hotOpenScreenInterval at 0 this shows 0 while
        // getHotOpenScreenInterval returns 180.
        return "AdConfigBean{" +
                "limitation=" + limitation +
                ", chapterNum=" + chapterNum +
                ", userNoMisTouchChapter=" + userNoMisTouchChapter +
                ", userSwitchBackSecond=" + userSwitchBackSecond +
                ", userBackNoMisTouchSecond=" + userBackNoMisTouchSecond +
                ", userStartMisTouchSecond=" + userStartMisTouchSecond +
                ", isColdOpenScreen=" + isColdOpenScreen +
                ", hotOpenScreenInterval=" + hotOpenScreenInterval +
                ", isEnableTextScreen=" + isEnableTextScreen +
                ", textScreenInterval=" + textScreenInterval +
                ", verticalLiveAdOff=" + verticalLiveAdOff +
                ", verticalLiveAdIntervalTime=" + verticalLiveAdIntervalTime +
                ", activeHour='" + activeHour + '\'' +
                ", appId='" + appId + '\'' +
                ", countdownSecond='" + countdownSecond + '\'' +
                ", hotStartMilli='" + hotStartMilli + '\'' +
                ", intervalMinute='" + intervalMinute + '\'' +
                ", maxWaitSecond='" + maxWaitSecond + '\'' +
                ", hotScreenTime=" + hotScreenTime +
                ", nextAd='" + nextAd + '\'' +
                ", openAd='" + openAd + '\'' +
                ", openScreenType='" + openScreenType + '\'' +
                ", startSet='" + startSet + '\'' +
                ", unlockSet='" + unlockSet + '\'' +
                ", drawInterval='" + drawInterval + '\'' +
                ", unlockAdSet=" + unlockAdSet +
                ", feedInit=" + feedInit +
                ", newUerDays=" + newUerDays +
                ", newUerSkip=" + newUerSkip +
                ", rewardRetainPop=" + rewardRetainPop +
                ", immediatelyRewardOff=" + immediatelyRewardOff +
                ", watchSetFollow=" + watchSetFollow +
                ", openScreenMemberRequest='" + openScreenMemberRequest + '\'' +
                ", watchSecondFollow=" + watchSecondFollow +
                ", autoSubscribeCount=" + autoSubscribeCount +
                ", autoSubscribeTime=" + autoSubscribeTime +
                '}';
    }
}
