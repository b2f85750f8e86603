package com.garronia.module.product_feed.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ai;
import android.support.v4.app.ax;

class DetailPagerAdapter extends ax {
    final DetailPagingActivity activity;

    public DetailPagerAdapter(DetailPagingActivity activity, ai fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment a(int position) {
        Bundle args = new Bundle();
        // Each page gets a new fragment carrying its product as a Parcelable under "product".
        args.putParcelable("product", activity.products.get(position));
        ProductDetailFragment p = new ProductDetailFragment();
        p.g(args);
        return p;
    }

    @Override
    public int b() {
        // The page count follows products, so appended items appear once the adapter is notified.
        return activity.products.size();
    }
}
