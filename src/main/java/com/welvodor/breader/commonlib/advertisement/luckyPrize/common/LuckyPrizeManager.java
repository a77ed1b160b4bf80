package com.welvodor.breader.commonlib.advertisement.luckyPrize.common;

import android.text.TextUtils;

import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * The state of the lucky-prize (time-slot welfare, ad list) flow that the analytics events carry:
 * the context of the current entry, and that of the last entry, kept in the preferences. While the
 * user is in the ad list, the time is kept under KEY_AD_LIST_TERMINATE_TIME; when the app ends
 * there, the next start reports the seconds passed since then and clears the flag.
 */
public final class LuckyPrizeManager {
    private static final LuckyPrizeManager INSTANCE = new LuckyPrizeManager();
    private static final String KEY_TERMINATE_TIME = "KEY_AD_LIST_TERMINATE_TIME";

    private String bookId;
    private Integer chapterNum;
    private String openSource;
    private String traceId;
    private String clickedPopButton;
    private String currentLuckyPrizeType;
    private String expId;
    private String luckyPrizeOpenPage;
    private CachedNativeAd lastClickedNativeAd;
    /** Which of the lucky prize's ad screens comes next. */
    private int luckyPrizeIndex;

    private LuckyPrizeManager() {
    }

    public static LuckyPrizeManager getInstance() {
        return INSTANCE;
    }

    /** 1 once the user has been shown a normal prize, else 0. */
    public Integer haveDisplayedNormalPrizeFlag() {
        return PreferenceUtils.getPreferences("KEY_HAVE_DISPLAYED_NORMAL_PRIZE", false) ? 1 : 0;
    }

    public String getBookId() {
        return bookId;
    }

    public Integer getChapterNum() {
        return chapterNum;
    }

    public String getOpenSource() {
        return openSource;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getClickedPopButton() {
        return clickedPopButton;
    }

    public void setClickedPopButton(String clickedPopButton) {
        this.clickedPopButton = clickedPopButton;
    }

    public String getCurrentLuckyPrizeType() {
        return currentLuckyPrizeType;
    }

    public String getExpId() {
        return expId;
    }

    public String getLuckyPrizeOpenPage() {
        return luckyPrizeOpenPage;
    }

    public CachedNativeAd getLastClickedNativeAd() {
        return lastClickedNativeAd;
    }

    /** Seconds since the user was last seen in the ad list when the app ended there, else 0. */
    public long luckyPrizeTerminatePassTime() {
        String time = PreferenceUtils.getPreferences(KEY_TERMINATE_TIME);
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        return Math.max(1, (System.currentTimeMillis() - Long.parseLong(time)) / 1000);
    }

    public void clearAdListTerminateFlag() {
        PreferenceUtils.setPreferences(KEY_TERMINATE_TIME, "");
    }

    public void markFirstTimeEnterFinished() {
        PreferenceUtils.setPreferences("KEY_LUCKY_PRIZE_FIRST_TIME_ENTER", false);
    }

    public String luckPrizeLastOpenSource() {
        return PreferenceUtils.getPreferences("KEY_LAST_LUCKY_PRIZE_OPEN_SOURCE");
    }

    public String getLastLuckyPrizeTraceId() {
        return PreferenceUtils.getPreferences("KEY_LAST_LUCKY_PRIZE_TRACE_ID");
    }

    public String getLastLuckPrizeClickedButton() {
        return PreferenceUtils.getPreferences("KEY_LAST_LUCKY_PRIZE_CLICKED_BUTTON");
    }

    public String getLastLuckyPrizeType() {
        return PreferenceUtils.getPreferences("KEY_LAST_LUCKY_PRIZE_TYPE");
    }

    public String getLastLuckyPrizeBookId() {
        return PreferenceUtils.getPreferences("KEY_LAST_LUCKY_PRIZE_BOOK_ID");
    }

    public Integer getLastLuckyPrizeChapterNum() {
        return PreferenceUtils.getPreferences("KEY_LAST_LUCKY_PRIZE_CHAPTER_NUM", 0);
    }

    /** The lucky prize starts again from its first ad screen. */
    public void resetLuckyPrizeIndex() {
        luckyPrizeIndex = 0;
    }
}
