/*
 * Keeps references to one product row's child views, found once when the row is inflated and
 * stored as its tag, along with the adapter that created it.
 */
package com.garronia.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

public class ViewHolder  {
    final ProductAdapter2 adapter;
    public ViewHolder(final ProductAdapter2 adapter) {
        this.adapter = adapter;
    }

    public TextView nameView;
    public NetworkImageView imageView;
    public TextView detailView;
    public TextView priceView;
    public TextView normalPriceView;
    public NetworkImageView categoryImageView;
    public View priceLayout;

    public ProgressBar progressBar;

}
