/*
 * Keeps a ScrollIndicatorView's tab row and a ViewPager in step. The pager's page-selected event
 * updates currentItem, highlights the tab and passes the old and new positions to the listener. A
 * tab tap calls setCurrentItem on the pager, which comes back through that same event. The nested
 * adapter wraps a FragmentStatePagerAdapter and gets a back-reference from setAdapter, so its
 * notifyDataSetChanged rebuilds the tabs as well as the pages.
 */
package com.welvodor.breader.commonlib.view.indicator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Joins a tab indicator to a ViewPager: one tab per page, a tab tap shows its page, a page change
 * selects its tab and is reported to the page-change listener.
 */
public class IndicatorViewPager {
    private final ScrollIndicatorView indicatorView;
    private final ViewPager viewPager;
    private OnIndicatorPageChangeListener onIndicatorPageChangeListener;
    /**
     * The last selected page, which is reported as preItem; it starts at 0 and changes only in
     * onPageSelected.
     */
    private int currentItem;

    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }

    public IndicatorViewPager(ScrollIndicatorView indicatorView, ViewPager viewPager) {
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Saved before it is overwritten so the listener sees the move: going from page 0
                // to page 2 reports (0, 2).
                int preItem = currentItem;
                currentItem = position;
                indicatorView.setCurrentTab(position);
                if (onIndicatorPageChangeListener != null) {
                    onIndicatorPageChangeListener.onIndicatorPageChange(preItem, position);
                }
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        // Linked before the pager gets its adapter, so later notifyDataSetChanged calls on the
        // wrapper also reach updateTabs.
        adapter.indicatorViewPager = this;
        viewPager.setAdapter(adapter.pagerAdapter);
        updateTabs(adapter);
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        onIndicatorPageChangeListener = listener;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }

    /**
     * Reuses tab views where it can: the adapter gets the old view at each index and may return
     * it, or return a new view that replaces it.
     */
    private void updateTabs(IndicatorFragmentPagerAdapter adapter) {
        LinearLayout container = indicatorView.getTabContainer();
        int count = adapter.getCount();
        // Extra tabs are trimmed from the end first; with 5 tabs and a count of 3, the views at
        // indices 3 and 4 are removed.
        while (container.getChildCount() > count) {
            container.removeViewAt(count);
        }
        for (int i = 0; i < count; i++) {
            View old = container.getChildAt(i);
            View tab = adapter.getViewForTab(i, old, container);
            if (tab != old) {
                if (old != null) {
                    container.removeViewAt(i);
                }
                container.addView(tab, i);
            }
            final int page = i;
            // Click listeners are set again on every pass because tabs may be new views; i is
            // copied so the lambda gets an effectively final value.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
        }
        // Restyles the rebuilt row, since newly added tabs have no selection styling yet.
        indicatorView.setCurrentTab(viewPager.getCurrentItem());
    }

    /**
     * Pages are fragments; each tab's view comes from {@link #getViewForTab}. Pages that report
     * {@link PagerAdapter#POSITION_NONE} are removed and built again on notifyDataSetChanged.
     */
    public abstract static class IndicatorFragmentPagerAdapter {
        private IndicatorViewPager indicatorViewPager;
        private final FragmentStatePagerAdapter pagerAdapter;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentStatePagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }

                @Override
                public int getItemPosition(Object object) {
                    return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
                }
            };
        }

        public abstract int getCount();

        public abstract Fragment getFragmentForPage(int position);

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public int getItemPosition(Object object) {
            // By default every existing fragment stays in place when the data changes.
            return PagerAdapter.POSITION_UNCHANGED;
        }

        public void notifyDataSetChanged() {
            pagerAdapter.notifyDataSetChanged();
            // Null until setAdapter links this adapter; until then only the pages refresh.
            if (indicatorViewPager != null) {
                indicatorViewPager.updateTabs(this);
            }
        }
    }
}
