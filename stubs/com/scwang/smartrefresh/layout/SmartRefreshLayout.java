// Stand-in for SmartRefreshLayout 1.x (not served): a vertical layout of its content (the first
// child, e.g. a list) and a footer. When the content has been scrolled to its end, it asks its
// listener for more rows (once at a time, none after "no more data"); the footer shows the state.
// Pull-to-refresh is not part of it (the app turns it off).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private RefreshFooter footer;
    private OnLoadMoreListener loadMoreListener;
    private boolean loading;
    private boolean noMoreData;
    private boolean footerFollow;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getChildAt(0);
        content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (!loading && !noMoreData && loadMoreListener != null
                    && v.canScrollVertically(-1) && !v.canScrollVertically(1)) {
                loading = true;
                if (footer != null) {
                    footer.onLoading();
                }
                loadMoreListener.onLoadMore(this);
            }
        });
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (this.footer != null) {
            removeView(this.footer.getView());
        }
        this.footer = footer;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    /** Whether the footer stays in view, with its text, after the last page. */
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        footerFollow = enabled;
        if (footer != null && noMoreData) {
            footer.getView().setVisibility(enabled ? VISIBLE : GONE);
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        loading = false;
        if (footer != null) {
            footer.onFinish(false);
        }
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        if (footer != null) {
            footer.onFinish(true);
            if (!footerFollow) {
                footer.getView().setVisibility(GONE);
            }
        }
        return this;
    }
}
