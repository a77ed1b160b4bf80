package com.welvodor.breader.commonlib.view.widget;

/**
 * The page indicator of a looping banner.
 */
public class BKInfiniteLoopIndicator {

    /** What the banner's adapter tells the indicator. */
    public interface Callback {
        /** The number of pages without the two copies at the loop's ends. */
        int getRealIndicatorItemCount();

        /** True when the indicator moves along with the pages. */
        boolean enableIndicatorScroll();
    }
}
