/*
 * Click listener that opens ProductSearchActivity from the paging activity with a plain intent
 * that carries no extras.
 */
package com.garronia.module.product_feed.fragment;

import android.content.Intent;
import android.view.View;

import com.garronia.module.product_feed.ProductSearchActivity;

 class OpenSearchClickListener implements View.OnClickListener {

    final DetailPagingActivity activity;
    OpenSearchClickListener(DetailPagingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ProductSearchActivity.class);
        activity.startActivity(intent);
    }
}
