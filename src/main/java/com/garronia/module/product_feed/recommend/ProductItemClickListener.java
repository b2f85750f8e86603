package com.garronia.module.product_feed.recommend;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.model.Product;
import com.garronia.module.product_feed.fragment.DetailPagingActivity;

import java.util.ArrayList;
import java.util.List;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final ProductRecommend01Activity activity;

    ProductItemClickListener(ProductRecommend01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the paging detail screen when the adapter does not hold exactly one product and
        // currencyInfo.useDetailPaging is nonzero. Otherwise it opens the single product screen.
        if (activity.adapter.getCount() != 1 && activity.app.currencyInfo.useDetailPaging !=0) {
            // Each entry is a new Product holding only the uuid and id, so the extra carries ids rather
            // than the full objects.
            List<Product> allProductList = new ArrayList();
            for (int i = 0; i < activity.adapter.getProducts().size(); i++) {
                Product tempProduct = new Product();
                tempProduct.uuid = activity.adapter.getProducts().get(i).uuid;
                tempProduct.id = activity.adapter.getProducts().get(i).id;
                allProductList.add(tempProduct);
            }
            Intent intent = new Intent(activity, DetailPagingActivity.class);
            intent.putParcelableArrayListExtra("products", (ArrayList)allProductList);
            intent.putExtra("current_index", position);
            // pageIndex is already the next page to request, because ProductLoadCallback
            // increments it after each full page.
            intent.putExtra("current_page", activity.pageIndex);
            intent.putExtra("loaded_all_data", activity.allLoaded);
            intent.putExtra("is_recommend", true);
            activity.startActivity(intent);
        } else {
            Product pc = activity.adapter.getProduct(position);
            // The class name is built from layoutCode. A code "X" gives
            // com.garronia.module.product_feed.XActivity, and startActivity throws if no such
            // activity exists.
            Intent myIntent = new Intent().setClassName(view.getContext(), "com.garronia.module.product_feed." + activity.layoutCode + "Activity");
            myIntent.putExtra("product", pc);
            activity.startActivity(myIntent);
        }
    }
}
