package com.welvodor.breader.commonlib.utils;

import android.app.Activity;
import android.graphics.Rect;

/**
 * Measures of the screen.
 */
public final class DeviceScreenUtils {
    private DeviceScreenUtils() {
    }

    /** The height of the status bar over the activity's window (0 when it has none). */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }
}
