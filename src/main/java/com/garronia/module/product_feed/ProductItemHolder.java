package com.garronia.module.product_feed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * View holder for a product row: image with loading spinner, title, price, old price, sold count,
 * discount and rating.
 */
class ProductItemHolder {
    final ProductCartAdapter adapter;
    public NetworkImageView imageView;
    public ProgressBar progressBar;
    public TextView titleView;
    public TextView priceView;
    public TextView oldPriceView;
    public TextView soldView;
    public TextView discountView;
    public TextView ratingView;

    ProductItemHolder(ProductCartAdapter adapter) {
        this.adapter = adapter;
    }
}
