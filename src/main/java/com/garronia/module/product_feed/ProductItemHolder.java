/*
 * Caches one cart item row's views: the network image and its progress bar; the name, quantity,
 * total and unit labels; and the plus and minus TextViews. It also keeps the owning
 * ProductCartAdapter.
 */
package com.garronia.module.product_feed;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ProductItemHolder {
    final ProductCartAdapter adapter;
    public NetworkImageView imgItem;
    public ProgressBar progressBar;
    public TextView lblName;
    public TextView lblQuantity;
    public TextView lblTotal;
    public TextView lblUnit;
    public TextView btnPlus;
    public TextView btnMinus;

    ProductItemHolder(ProductCartAdapter adapter) {
        this.adapter = adapter;
    }
}
