/*
 * Lays out banner pages in a RecyclerView and snaps them one page at a time with a
 * PagerSnapHelper, which is attached when the layout manager joins a window. Scroll state changes
 * go to an optional BannerPageListener. Dragging or settling reports that paging is in progress,
 * and coming to rest reports the snapped position and whether it is the last item.
 * smoothScrollToPosition uses a fixed, fast scroll speed.
 */
package com.welvodor.breader.commonlib.advertisement.luckyprizeopt2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class BannerScrollManager extends LinearLayoutManager  implements RecyclerView.OnChildAttachStateChangeListener {
    private PagerSnapHelper snapHelper;
    private BannerPageListener pageListener;

    public BannerScrollManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public boolean canScrollVertically() {
        return super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        // Horizontal scrolling is always allowed, even with vertical orientation, while vertical
        // scrolling follows the orientation.
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        view.addOnChildAttachStateChangeListener(this);
        // The fling listener must be cleared first, because attaching a PagerSnapHelper to a
        // RecyclerView that already has one throws IllegalStateException.
        view.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(view);
        super.onAttachedToWindow(view);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            //页面空闲
            case RecyclerView.SCROLL_STATE_IDLE:
                // The snap view is the page the helper would align to; with no children it is null
                // and nothing is reported. With 5 items and the snapped view at position 4, the
                // listener gets (4, true).
                View snapView = snapHelper.findSnapView(this);
                if (snapView == null) {
                    break;
                }
                int currentIndex = getPosition(snapView);
                if (pageListener != null) {
                    pageListener.onPageSelected(currentIndex, currentIndex == getItemCount() - 1);
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING://拖拽
                if (pageListener != null) {
                    pageListener.onPageTouching();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING://settling
                if (pageListener != null) {
                    pageListener.onPageTouching();
                }
                break;
        }
        super.onScrollStateChanged(state);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    public void setOnViewPagerListener(BannerPageListener listener) {
        pageListener = listener;
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state, final int position) {
        // A null RecyclerView does nothing, and any exception is only printed.
        try {
            if (recyclerView != null) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel, fixed whatever the screen density, so a 1000 px
                        // scroll takes about 200 ms.
                        return 0.2f;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
