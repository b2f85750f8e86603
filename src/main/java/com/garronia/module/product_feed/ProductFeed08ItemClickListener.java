/*
 * Opens a tapped product of ProductFeed08Activity, either alone or in DetailPagingActivity. It
 * reads the product list, page, category, allLoaded, layoutCode and the app's paging setting from
 * adapter.activity. The list is read at click time, so the pager gets whatever is loaded then, not
 * what was loaded when the cell was bound.
 */
package com.garronia.module.product_feed;

import android.content.Intent;
import android.view.View;

import com.garronia.model.Product;
import com.garronia.module.product_feed.fragment.DetailPagingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Click handler for one grid cell, holding the position captured when the cell was bound.
 */
class ProductFeed08ItemClickListener implements View.OnClickListener {
    /**
     * The grid adapter that made this listener; it is the only route to the activity.
     */
    final ProductFeed08SmallAdapter adapter;
    final int position;

    ProductFeed08ItemClickListener(ProductFeed08SmallAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A single product, or detailPaging 0, opens one detail screen. Its class is resolved by
        // name from layoutCode plus "Activity", so that class must exist or startActivity throws.
        if (adapter.activity.products.size() == 1 || adapter.activity.app.currencyInfo.useDetailPaging == 0) {
            // The product is read through the activity's adapter field, and the whole object is
            // passed on.
            Product product = adapter.activity.adapter.getProduct(position);
            Intent intent = new Intent()
                    .setClassName(v.getContext(), "com.garronia.module.product_feed." + adapter.activity.layoutCode + "Activity");
            intent.putExtra("product", product);
            adapter.activity.startActivity(intent);
        } else {
            // Otherwise the pager gets only the uuid and id of every loaded product.
            List<Product> tempProducts = new ArrayList();
            // For example, 40 loaded products give 40 stubs in the same order, so current_index
            // still names the tapped product.
            for (int i = 0; i < adapter.activity.products.size(); i++) {
                Product product = new Product();
                product.uuid = ((Product) adapter.activity.products.get(i)).uuid;
                product.id = ((Product) adapter.activity.products.get(i)).id;
                tempProducts.add(product);
            }
            Intent intent = new Intent(adapter.activity, DetailPagingActivity.class);
            // The raw cast holds because tempProducts is built as an ArrayList.
            intent.putParcelableArrayListExtra("products", (ArrayList) tempProducts);
            // Position, page and the allLoaded flag are passed so the pager can continue loading.
            intent.putExtra("current_index", position);
            intent.putExtra("current_page", adapter.activity.page);
            // The category object is passed on as it is, even when it is null.
            intent.putExtra("category", adapter.activity.category);
            intent.putExtra("loaded_all_data", adapter.activity.allLoaded);
            adapter.activity.startActivity(intent);
        }
    }
}
