/*
 * Opens product details from a cell of ProductFeed11Activity's feed. When the feed holds other
 * than one product and the app's useDetailPaging setting is non-zero, it starts
 * DetailPagingActivity with the whole list, the tapped index, the page offset, the category and
 * endReached. Otherwise it opens a single-product screen whose class is built from layoutCode.
 */
package com.garronia.module.product_feed;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.garronia.model.Product;
import com.garronia.module.product_feed.fragment.DetailPagingActivity;

import java.util.ArrayList;
import java.util.List;

class ProductItemClickListener implements View.OnClickListener {

    final ProductFeedAdapter adapter;
    final int i;

    ProductItemClickListener(final ProductFeedAdapter adapter, final int i) {
        this.adapter = adapter;
        this.i = i;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.activity.products.size() != 1
                && this.adapter.activity.app.currencyInfo.useDetailPaging != 0) {

            // The copies hold only the uuid and id of each product, not the rest of its fields.
            List<Product> products = new ArrayList<>();
            for (int i = 0; i < this.adapter.activity.products.size(); i++) {
                Product product = new Product();
                product.uuid = this.adapter.activity.products.get(i).uuid;
                product.id = this.adapter.activity.products.get(i).id;

                products.add(product);
            }

            Intent intent = new Intent(this.adapter.activity, DetailPagingActivity.class);

            intent.putParcelableArrayListExtra("products", (ArrayList<? extends Parcelable>) products);
            // this.i is the position captured when the adapter bound the cell, and it matches the
            // index in the copied list.
            intent.putExtra("current_index", this.i);
            intent.putExtra("current_page", this.adapter.activity.pageOffset);
            intent.putExtra("category", this.adapter.activity.category);
            intent.putExtra("loaded_all_data", this.adapter.activity.endReached);

            this.adapter.activity.startActivity(intent);
        } else {
            // Here i is the field holding the clicked position, because the loop variable is
            // scoped to the other branch.
            Product product = this.adapter.activity.adapter.getProduct(i);

            // The detail class name is "com.garronia.module.product_feed." + layoutCode + "Activity".
            Intent intent = new Intent()
                    .setClassName(view.getContext(), "com.garronia.module.product_feed." + this.adapter.activity.layoutCode + "Activity");

            intent.putExtra("product", product);

            this.adapter.activity.startActivity(intent);
        }
    }
}
