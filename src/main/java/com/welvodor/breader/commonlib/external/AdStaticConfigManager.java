package com.welvodor.breader.commonlib.external;

/**
 * The ad settings the app keeps in memory for one run.
 */
public class AdStaticConfigManager {
    private static final AdStaticConfigManager INSTANCE = new AdStaticConfigManager();
    /** Whether a book left open by an abnormal exit is opened again. */
    private boolean showBookView;

    public static AdStaticConfigManager getInstance() {
        return INSTANCE;
    }

    /** Back to the defaults, at each start of the home screen. */
    public void resetAppAdStaticConfig() {
        showBookView = true;
    }

    public boolean isShowBookView() {
        return showBookView;
    }
}
