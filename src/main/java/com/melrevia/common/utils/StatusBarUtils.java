/*
 * Toggles the window's full-screen flag, which hides the status bar while it is set and shows it
 * once it is cleared.
 */
package com.melrevia.common.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Shows or hides the status bar of a screen.
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static void setStatusBarVisibility(Activity activity, boolean visible) {
        // Clearing a flag that is already clear, or adding one that is already set, changes
        // nothing.
        if (visible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
