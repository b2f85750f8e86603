package com.garronia.module.product_feed;

import android.widget.TextView;

/**
 * View holder caching the title, subtitle, price and detail TextViews of one row.
 */
class FourTextHolder {
    final ProductCartAdapter adapter;
    public TextView titleView;
    public TextView subtitleView;
    public TextView priceView;
    public TextView detailView;

    FourTextHolder(ProductCartAdapter adapter) {
        this.adapter = adapter;
    }
}
