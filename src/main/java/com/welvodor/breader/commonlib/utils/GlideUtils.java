package com.welvodor.breader.commonlib.utils;

import android.text.TextUtils;

/**
 * Image links for Glide.
 */
public final class GlideUtils {
    /** The object storage's image processing: covers are fetched scaled down to 300 px wide. */
    private static final String COVER_PROCESS = "x-oss-process=image/resize,w_300";

    private GlideUtils() {
    }

    /** The link of a book cover scaled for a list; an empty link stays as it is. */
    public static String coverOssImageUrl(String url) {
        if (TextUtils.isEmpty(url) || url.contains("x-oss-process")) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + COVER_PROCESS;
    }
}
