/*
 * Opens product detail when a row of the best-seller list is tapped. With more than one row and
 * detail paging turned on, it sends the ids of all loaded products, the tapped index and the
 * list's paging state to DetailPagingActivity. Otherwise it opens the single tapped product in the
 * activity named by the screen's layout code.
 */
package com.garronia.module.product_feed.bestseller;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.model.Product;
import com.garronia.module.product_feed.fragment.DetailPagingActivity;

import java.util.ArrayList;
import java.util.List;

class ProductItemClickListener implements AdapterView.OnItemClickListener {

    final ProductBestSeller01Activity activity;

    ProductItemClickListener(ProductBestSeller01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A list of exactly one row, or a useDetailPaging of 0, takes the single-product path.
        if (activity.adapter.getCount() != 1 && activity.app.currencyInfo.useDetailPaging != 0) {

            //Store product into an array
            List<Product> products = new ArrayList<Product>();
            // The copies carry only the uuid and id of each loaded product, kept in adapter order.
            for (int i = 0; i < activity.adapter.getProducts().size(); i++) {
                Product arrayDetail = new Product();
                arrayDetail.uuid = activity.adapter.getProducts().get(i).uuid;
                arrayDetail.id = activity.adapter.getProducts().get(i).id;
                products.add(arrayDetail);
            }

            Intent intent = new Intent(activity, DetailPagingActivity.class);
            // The cast holds because products was created as an ArrayList.
            intent.putParcelableArrayListExtra("products", (ArrayList<Product>) products);
            // position is the tapped row's index, which matches its index in the copied list
            // because both follow adapter order.
            intent.putExtra("current_index", position);
            // current_page and loaded_all_data pass on the same paging fields this list uses.
            intent.putExtra("current_page", activity.currentPage);
            intent.putExtra("loaded_all_data", activity.allLoaded);
            // is_bestseller marks that the ids come from the best-seller feed.
            intent.putExtra("is_bestseller", true);

            activity.startActivity(intent);
        } else {
            // Here the full product object from the adapter is sent, not a trimmed copy.
            Product product = activity.adapter.getProduct(position);

            // The class name is built from layout_code; for example, "Abc" gives
            // com.garronia.module.product_feed.AbcActivity. That class must exist or startActivity
            // throws.
            Intent intent = new Intent()
                    .setClassName(view.getContext(),
                            "com.garronia.module.product_feed." + activity.layoutCode + "Activity");
            intent.putExtra("product", product);
            activity.startActivity(intent);
        }
    }
}
