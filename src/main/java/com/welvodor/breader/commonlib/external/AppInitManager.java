package com.welvodor.breader.commonlib.external;

import android.app.Activity;

import com.melrevia.common.utils.PreferenceUtils;

/**
 * The first steps of the app on its home screen.
 */
public class AppInitManager {
    private static final AppInitManager INSTANCE = new AppInitManager();
    /** The reader's chosen channel: "0" default, "1" male, "2" female. */
    public static final String KEY_SEX_SELECTION = "KEY_SEX_SELECTION";

    public interface SexSelectionListener {
        void sexSelectionDef();

        void sexSelectionMan();

        void sexSelectionWoMan();

        void sexSelectionClose();

        void upgrade(int state);
    }

    public static AppInitManager getInstance() {
        return INSTANCE;
    }

    /**
     * On the first start no channel has been chosen yet: the default one is taken and reported
     * through sexSelectionDef.
     */
    public void init(Activity activity, String backBookRequestFirst, SexSelectionListener listener) {
        if (PreferenceUtils.getPreferences(KEY_SEX_SELECTION) == null) {
            PreferenceUtils.setPreferences(KEY_SEX_SELECTION, "0");
            listener.sexSelectionDef();
        }
    }
}
