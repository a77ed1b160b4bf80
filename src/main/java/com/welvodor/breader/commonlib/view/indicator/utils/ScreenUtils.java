package com.welvodor.breader.commonlib.view.indicator.utils;

import android.net.Uri;

/**
 * Screen and file helpers of the pictures shown full screen.
 */
public class ScreenUtils {
    /** The file name of a downloaded picture: the last part of its link. */
    public static String getDownloadFilename(String url) {
        return Uri.parse(url).getLastPathSegment();
    }
}
