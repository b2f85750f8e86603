/*
 * Feeds the pager from the activity's products list. For each position it creates a new
 * ProductDetailFragment and passes the product as a Parcelable under the "product" key.
 */
package com.garronia.module.product_feed.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class DetailPagerAdapter extends FragmentStatePagerAdapter {
    final DetailPagingActivity activity;

    public DetailPagerAdapter(DetailPagingActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        args.putParcelable("product", activity.products.get(position));
        ProductDetailFragment p = new ProductDetailFragment();
        p.setArguments(args);
        return p;
    }

    @Override
    public int getCount() {
        // Because the size is read live, items appended by the page callbacks appear once those
        // callbacks call notifyDataSetChanged.
        return activity.products.size();
    }
}
