/*
 * Opens product detail when a feed row is tapped. It opens either one detail activity for the
 * tapped product or a pager over all loaded products. The choice depends on how many products are
 * loaded and on the shop's useDetailPaging setting. The pager branch also hands over the paging
 * state so the pager can keep loading.
 */
package com.garronia.module.product_feed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.model.Product;
import com.garronia.module.product_feed.fragment.DetailPagingActivity;

import java.util.ArrayList;
import java.util.List;

class ProductFeed10ItemClickListener implements AdapterView.OnItemClickListener {
    final ProductFeed10Activity activity;

    ProductFeed10ItemClickListener(ProductFeed10Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View view, int position, long id) {
        // A single product, or detailPaging 0, opens one detail screen. Its class is resolved by
        // name from layoutCode plus "Activity", so that class must exist or startActivity throws.
        if (activity.products.size() == 1 || activity.app.currencyInfo.useDetailPaging == 0) {
            // The full product comes from the adapter at the tapped position and travels whole as
            // an intent extra.
            Product product = activity.adapter.getProduct(position);
            Intent intent = new Intent()
                    .setClassName(view.getContext(), "com.garronia.module.product_feed." + activity.layoutCode + "Activity");
            intent.putExtra("product", product);
            activity.startActivity(intent);
        } else {
            // Otherwise the pager gets only the uuid and id of every loaded product, so the intent
            // carries identifiers rather than full products.
            List<Product> tempProducts = new ArrayList();
            for (int i = 0; i < activity.products.size(); i++) {
                Product product = new Product();
                // Only uuid and id are copied into fresh Product objects; every other field of the
                // copies keeps its default value.
                product.uuid = ((Product) activity.products.get(i)).uuid;
                product.id = ((Product) activity.products.get(i)).id;
                tempProducts.add(product);
            }
            // With 3 loaded products and paging on, tapping the second row sends 3 stubs and
            // current_index 1.
            Intent intent = new Intent(activity, DetailPagingActivity.class);
            intent.putParcelableArrayListExtra("products", (ArrayList) tempProducts);
            // Position, page and end state let the pager resume loading where the list stopped.
            intent.putExtra("current_index", position);
            // pageOffset is the next page to request, because ProductsCallback advances it after
            // each full page.
            intent.putExtra("current_page", activity.pageOffset);
            intent.putExtra("category", activity.category);
            intent.putExtra("loaded_all_data", activity.endReached);
            activity.startActivity(intent);
        }
    }
}
