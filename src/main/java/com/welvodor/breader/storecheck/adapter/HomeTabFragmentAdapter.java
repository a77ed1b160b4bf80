/*
 * Feeds a ViewPager a list of tab fragments through FragmentPagerAdapter: position i returns the
 * i-th fragment, and the page count is the size of the list.
 */
package com.welvodor.breader.storecheck.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The home screen's pages: one fragment per tab, in the order given.
 */
public class HomeTabFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public HomeTabFragmentAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        // The list is stored as given and not copied, so it must already hold every tab and stay
        // in tab order.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
