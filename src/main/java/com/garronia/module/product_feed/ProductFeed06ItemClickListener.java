/*
 * Opens a product when a grid cell is tapped, using the position captured when the cell was bound.
 * If more than one product is loaded and useDetailPaging is nonzero, it opens DetailPagingActivity
 * with a slim copy of the list plus the paging state. Otherwise it opens the activity named by
 * layoutCode with that one product.
 */
package com.garronia.module.product_feed;

import android.content.Intent;
import android.view.View;

import com.garronia.model.Product;
import com.garronia.module.product_feed.fragment.DetailPagingActivity;

import java.util.ArrayList;
import java.util.List;

class ProductFeed06ItemClickListener implements View.OnClickListener
{
    final int position;
    final ProductFeed06Adapter adapter;

    ProductFeed06ItemClickListener(ProductFeed06Adapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view)
    {
        // A single loaded product always takes the single-product path, whatever useDetailPaging
        // is.
        if (adapter.activity.products.size() != 1 && adapter.activity.app.currencyInfo.useDetailPaging != 0)
        {
            List<Product> list = new ArrayList<>();
            for (int m = 0; m < adapter.activity.products.size(); m++){
                // Each copy carries only uuid and id, so the paged screen gets no other product
                // fields from this intent.
                Product _product = new Product();
                _product.uuid = adapter.activity.products.get(m).uuid;
                _product.id = adapter.activity.products.get(m).id;
                list.add(_product);
            }
            Intent intent = new Intent(adapter.activity, DetailPagingActivity.class);
            // The cast holds because list was created as an ArrayList above.
            intent.putParcelableArrayListExtra("products", (java.util.ArrayList<Product>) list);
            intent.putExtra("current_index", position);
            // page is the next page number after the last full batch, and allLoaded is true once a
            // short batch has arrived.
            intent.putExtra("current_page", adapter.activity.page);
            intent.putExtra("category", adapter.activity.category);
            intent.putExtra("loaded_all_data", adapter.activity.allLoaded);
            adapter.activity.startActivity(intent);
        } else {
            Product product = adapter.activity.adapter.getProduct(position);
            // The class name is built from layoutCode at run time, so it must name an activity in
            // this package.
            Intent intent = new Intent().setClassName(view.getContext(), "com.garronia.module.product_feed." + adapter.activity.layoutCode + "Activity");
            intent.putExtra("product", product);
            adapter.activity.startActivity(intent);
        }
    }
}
