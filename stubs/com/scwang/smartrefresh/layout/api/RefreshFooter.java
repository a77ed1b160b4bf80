// Stand-in for SmartRefreshLayout 1.x (not served): a footer that shows the load-more state.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** Loading has started. */
    void onLoading();

    /** Loading has ended; noMoreData: the list has all there is. */
    void onFinish(boolean noMoreData);
}
