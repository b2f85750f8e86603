package com.garronia.module.product_feed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder for a product image row with name, stock, price and old price.
 */
class ProductImageHolder {
    final ProductCartAdapter adapter;
    public ImageView imageView;
    public TextView nameView, stockView;
    public TextView priceView;
    public TextView oldPriceView;

    ProductImageHolder(ProductCartAdapter adapter) {
        this.adapter = adapter;
    }
}
