/*
 * Wraps a single LinearLayout of tabs that IndicatorViewPager fills. setCurrentTab records the
 * index, restyles each tab through the transition listener, scrolls so the chosen tab is centred
 * and invalidates. dispatchDraw then paints the ColorBar under that tab, on top of the children.
 */
package com.welvodor.breader.commonlib.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.welvodor.breader.commonlib.view.indicator.slidebar.ColorBar;
import com.welvodor.breader.commonlib.view.indicator.transition.OnTransitionTextListener;

/**
 * A horizontally scrolling row of tabs; the current tab is styled by the transition listener,
 * underlined by the scroll bar and scrolled into view.
 */
public class ScrollIndicatorView extends HorizontalScrollView {
    private final LinearLayout tabContainer;
    private OnTransitionTextListener transitionListener;
    private ColorBar scrollBar;
    private int currentTab;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabContainer = new LinearLayout(context);
        // A WRAP_CONTENT width lets the row grow wider than the view, so it can scroll.
        addView(tabContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTransitionListener(OnTransitionTextListener transitionListener) {
        this.transitionListener = transitionListener;
    }

    public void setScrollBar(ColorBar scrollBar) {
        this.scrollBar = scrollBar;
    }

    LinearLayout getTabContainer() {
        return tabContainer;
    }

    void setCurrentTab(int index) {
        currentTab = index;
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            if (transitionListener != null) {
                // Every tab is passed, not only the old and new ones, so styles stay right after
                // tabs are rebuilt.
                transitionListener.onTransition(tabContainer.getChildAt(i), i == index);
            }
        }
        View tab = tabContainer.getChildAt(index);
        if (tab != null) {
            // Centres the tab: a 200 px tab at left 500 in a 600 px view scrolls to 500 - (600 -
            // 200) / 2 = 300; targets past either end are clamped by HorizontalScrollView.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabContainer.getChildAt(currentTab);
        if (scrollBar != null && tab != null) {
            canvas.save();
            // Tab bounds are relative to the container, so the canvas is shifted by the
            // container's offset before the bar is drawn.
            canvas.translate(tabContainer.getLeft(), tabContainer.getTop());
            scrollBar.draw(canvas, tab);
            canvas.restore();
        }
    }
}
