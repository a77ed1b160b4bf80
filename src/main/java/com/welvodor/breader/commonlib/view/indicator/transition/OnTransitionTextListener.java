package com.welvodor.breader.commonlib.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

/**
 * Styles the text tabs of an indicator: the selected tab in one colour and size (sp), the others
 * in another.
 */
public class OnTransitionTextListener {
    private int selectColor;
    private int unSelectColor;
    private float selectSize;
    private float unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        return this;
    }

    public void onTransition(View tab, boolean selected) {
        if (tab instanceof TextView) {
            TextView textView = (TextView) tab;
            textView.setTextColor(selected ? selectColor : unSelectColor);
            textView.setTextSize(selected ? selectSize : unSelectSize);
        }
    }
}
