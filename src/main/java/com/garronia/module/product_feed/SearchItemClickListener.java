/*
 * Opens a search result. With other than one result and useDetailPaging non-zero, it starts
 * DetailPagingActivity with every result, the tapped index, the page offset, endReached, the
 * is_search flag and the keyword. Otherwise it opens Detail01Activity with the tapped product.
 */
package com.garronia.module.product_feed;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.model.Product;
import com.garronia.module.product_feed.fragment.DetailPagingActivity;

import java.util.ArrayList;
import java.util.List;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final ProductSearchActivity activity;

    SearchItemClickListener(final ProductSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter_view, View view, int i, long l) {
        if (this.activity.products.size() != 1
                && this.activity.app.currencyInfo.useDetailPaging != 0) {
//              ==========================
//                      Paging view
//              ==========================
            List<Product> products = new ArrayList<>();
            // The copies carry only uuid and id, in the same order as the adapter, so
            // current_index points at the tapped result.
            for (int idx = 0; idx < this.activity.products.size(); idx++) {
                Product product = new Product();
                product.uuid = this.activity.products.get(idx).uuid;
                product.id = this.activity.products.get(idx).id;

                products.add(product);
            }

            Intent intent = new Intent(this.activity, DetailPagingActivity.class);

            intent.putParcelableArrayListExtra("products", (ArrayList<? extends Parcelable>) products);
            intent.putExtra("current_index", i);
            // Unlike ProductItemClickListener, no category extra is sent; the keyword goes in
            // search_message instead.
            intent.putExtra("current_page", this.activity.pageOffset);
            intent.putExtra("loaded_all_data", this.activity.endReached);
            intent.putExtra("is_search", true);
            intent.putExtra("search_message", this.activity.keyword);

            this.activity.startActivity(intent);
        } else {
//            ======================
//                 Detail view
//            ======================
            Product product = this.activity.adapter.getProduct(i);

            Intent intent = new Intent(this.activity, Detail01Activity.class);
            intent.putExtra("product", product);

            this.activity.startActivity(intent);
        }
    }
}
