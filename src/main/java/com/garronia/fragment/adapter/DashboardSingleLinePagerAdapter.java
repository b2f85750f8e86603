package com.garronia.fragment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garronia.fragment.DashboardSingleLineMenuItemFragment;
import com.garronia.menulayout.DashboardSingleLineMenuLayoutActivity;
import com.garronia.model.ThemeSpecTab;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the single-line dashboard menu: the theme's header tabs in chunks of 3, one DashboardSingleLineMenuItemFragment per page.
 */
public class DashboardSingleLinePagerAdapter extends FragmentStatePagerAdapter {
    private static final int PAGE_SIZE = 3;
    private final DashboardSingleLineMenuLayoutActivity activity;

    public DashboardSingleLinePagerAdapter(FragmentManager fm, DashboardSingleLineMenuLayoutActivity activity) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        List<ThemeSpecTab> tabs = activity.app.shopSettings.headerTabs;
        int end = Math.min(tabs.size(), (position + 1) * PAGE_SIZE);
        // A copy, because the fragment saves its tabs as an ArrayList.
        return DashboardSingleLineMenuItemFragment.newInstance(new ArrayList<ThemeSpecTab>(tabs.subList(position * PAGE_SIZE, end)), position);
    }

    @Override
    public int getCount() {
        return (activity.app.shopSettings.headerTabs.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }
}
