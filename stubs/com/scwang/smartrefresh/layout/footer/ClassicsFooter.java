// Stand-in for SmartRefreshLayout 1.x (not served): the classic text footer. It reads "loading"
// while more rows load, then hides (after the finish duration), or shows the no-more-data text.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";
    private int finishDuration = 500;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setVisibility(GONE);
    }

    /** How long, in ms, the footer stays after loading ended. */
    public ClassicsFooter setFinishDuration(int millis) {
        finishDuration = millis;
        return this;
    }

    /** In sp. */
    public ClassicsFooter setTextSizeTitle(float size) {
        setTextSize(size);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onLoading() {
        setText(REFRESH_FOOTER_LOADING);
        setVisibility(VISIBLE);
    }

    @Override
    public void onFinish(boolean noMoreData) {
        if (noMoreData) {
            setText(REFRESH_FOOTER_NOTHING);
        } else {
            postDelayed(() -> setVisibility(GONE), finishDuration);
        }
    }
}
