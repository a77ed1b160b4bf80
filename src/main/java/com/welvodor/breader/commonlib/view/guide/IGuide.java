package com.welvodor.breader.commonlib.view.guide;

import android.view.View;

/**
 * A shown guide: the views of its top layout, and its close.
 */
public interface IGuide {
    View findViewByIdInTopView(int id);

    void dismissGuide();
}
