package com.zaltelio.core.bean;

import android.view.View;

import java.util.List;

/**
 * What the host gives when it shows a native ad: the views that open the ad when tapped.
 */
public class UMNNativeExtraInfo {
    private final List<View> clickViewList;

    public UMNNativeExtraInfo(List<View> clickViewList) {
        this.clickViewList = clickViewList;
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }
}
