/*
 * Caches one list row's child views so that a recycled row is rebound without looking them up
 * again. CouponListAdapter keeps it in the row's tag.
 */
package com.garronia.module.coupon;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ViewHolder {

    public NetworkImageView thumbnail;
    public TextView nameView;
    public TextView detailView;
    public ProgressBar progressBar;

    final CouponListAdapter adapter;

    ViewHolder(CouponListAdapter adapter) {
        this.adapter = adapter;
    }

}
