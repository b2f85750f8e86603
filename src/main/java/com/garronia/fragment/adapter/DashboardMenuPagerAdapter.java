package com.garronia.fragment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garronia.fragment.DashboardMenuItemFragment;
import com.garronia.menulayout.DashboardMenuLayoutActivity;
import com.garronia.model.ThemeSpecTab;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the dashboard menu: the theme's header tabs in chunks of 6, one DashboardMenuItemFragment per page.
 */
public class DashboardMenuPagerAdapter extends FragmentStatePagerAdapter {
    private static final int PAGE_SIZE = 6;
    private final DashboardMenuLayoutActivity activity;

    public DashboardMenuPagerAdapter(FragmentManager fm, DashboardMenuLayoutActivity activity) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        List<ThemeSpecTab> tabs = activity.app.shopSettings.headerTabs;
        int end = Math.min(tabs.size(), (position + 1) * PAGE_SIZE);
        // A copy, because the fragment saves its tabs as an ArrayList.
        return DashboardMenuItemFragment.newInstance(new ArrayList<ThemeSpecTab>(tabs.subList(position * PAGE_SIZE, end)), position);
    }

    @Override
    public int getCount() {
        return (activity.app.shopSettings.headerTabs.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }
}
