package com.welvodor.breader.commonlib.advertisement.adhelper;

import com.melrevia.common.utils.CommonUtils;
import com.melrevia.common.utils.PreferenceUtils;

/**
 * Removes ad preferences that no longer count: the daily ad display counters of an earlier day.
 */
public class AdUnusedKeyManager {
    private static final AdUnusedKeyManager INSTANCE = new AdUnusedKeyManager();
    /** Each daily counter: its date key, then its count key. */
    private static final String[][] DAILY_COUNTERS = {
            {"BOOK_VIEW_SPLASH_AD_DISPLAY_DATE", "BOOK_VIEW_SPLASH_AD_DISPLAY_COUNT"},
            {"HOT_INTERSTITIAL_AD_DISPLAY_DATE", "HOT_INTERSTITIAL_AD_DISPLAY_COUNT"},
    };

    public static AdUnusedKeyManager getInstance() {
        return INSTANCE;
    }

    public void removeUnusedKey() {
        String today = CommonUtils.getCurrentDate();
        for (String[] counter : DAILY_COUNTERS) {
            String date = PreferenceUtils.getPreferences(counter[0]);
            if (date != null && !date.equals(today)) {
                // a null value removes the key
                PreferenceUtils.setPreferences(counter[0], (String) null);
                PreferenceUtils.setPreferences(counter[1], (String) null);
            }
        }
    }
}
