package com.welvodor.breader.commonlib.utils;

import android.view.View;
import android.view.ViewGroup;

import com.melrevia.common.utils.CommonUtils;
import com.welvodor.breader.commonlib.R;

/**
 * Small view and text helpers.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /** Makes the view as wide as the given share of the screen's width. */
    public static void resize(View view, float widthRatio) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.width = (int) (CommonUtils.getScreenWidth() * widthRatio);
        view.setLayoutParams(lp);
    }

    /** The badge background of a drama's tag: red for "热播", green for "新剧", else orange. */
    public static int getVideoTagBg(String tag) {
        if ("热播".equals(tag)) {
            return R.drawable.video_tag_bg_hot;
        }
        return "新剧".equals(tag) ? R.drawable.video_tag_bg_new : R.drawable.video_tag_bg;
    }

    /** Makes the view widthRatio of the screen's width wide and heightRatio of its width high. */
    public static void imageResize(View view, float widthRatio, float heightRatio) {
        resize(view, widthRatio);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = (int) (lp.width * heightRatio);
        view.setLayoutParams(lp);
    }
}
