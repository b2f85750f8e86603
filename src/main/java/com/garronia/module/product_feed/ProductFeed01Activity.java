/*
 * Lists the products of one category page by page, with a search button in the header and, when
 * the cart is enabled, a cart badge. The category comes from the intent, either as a parcel or as
 * the "category" field of the "layout_param" JSON. A category without a name is loaded first
 * through loadCategory on version 8 and above; otherwise products are loaded directly. onScroll
 * asks for another page when the last row becomes visible and no load is in progress. Results come
 * back through the ProductFeed01 callback classes.
 */
package com.garronia.module.product_feed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Cart;
import com.garronia.model.Product;
import com.garronia.model.ProductCategory;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.view.CartBadgeView;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductFeed01Activity extends AbstractActivity implements AbsListView.OnScrollListener {
    protected String className = ProductFeed01Activity.class.getSimpleName();
    private ListView listView;
    com.garronia.adapter.ProductAdapter adapter;
    ProductCategory category;
    /**
     * Passed to every product request; nothing in this class changes it.
     */
    int pageNumber = 0;
    /**
     * Starts true and is set again by every loadProducts call, so scrolling only loads more after
     * something sets it back to false.
     */
    boolean isLoading = true;
    boolean reachedEnd = false;
    CartBadgeView adBanner;


    private void loadCategory() {

        ProductCategory.loadByUuid(this, category.uuid, className, new ProductFeed01CategoryCallback(this));
    }

    final void loadProducts() {
        isLoading = true;

        String categoryId = category.uuid;
        // Versions below 6 request products by numeric category id instead of uuid.
        if (app.currencyInfo.versionCode < 6) {
            categoryId = String.valueOf(category.id);
        }

        Product.loadProducts(this, categoryId, pageNumber, className, new ProductFeed01ProductCallback(this));
    }

    private void setupSearchButton() {
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);

        ImageButton searchButton = new ImageButton(this);
        searchButton.setBackgroundResource(R.drawable.actionbar_btn);
        headerLayout.addView(searchButton);
        // Tints the search icon with the app's border colour.
        searchButton.setColorFilter(app.borderColor);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.actionbar_item_width),
                (int) getResources().getDimension(R.dimen.actionbar_height));
        params.setMargins(1, 0, 0, 0);

        searchButton.setPadding(5, 5, 5, 5);
        searchButton.setImageResource(R.drawable.action_search);

        // Puts the button at the right edge of the header, vertically centred.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        searchButton.setLayoutParams(params);

        searchButton.setOnClickListener(new ProductFeed01SearchClickListener(this));
    }


    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        setupSearchButton();

        listView = (ListView) findViewById(R.id.listView);
        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);

        adapter = new com.garronia.adapter.ProductAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new ProductFeed01ItemClickListener(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_feed1);

        if (redirected) return;

        Bundle bundle = getIntent().getExtras();

        layoutCode = bundle.getString("layout_code");
        category = bundle.getParcelable("category");
        // Without a parcel, the category is built from the layout's JSON. On a parse error the
        // empty category is kept, so the flow below still runs with its id fields unset.
        if (category == null) {
            setHeaderTitle(bundle.getString("layout_name"));

            String properties = bundle.getString("layout_param");
            category = new ProductCategory();
            try {
                JSONObject jsonObject = new JSONObject(properties);

                if (app.currencyInfo.versionCode < 6) {
                    category.id = jsonObject.getInt("category");
                } else {
                    category.uuid = jsonObject.getString("category");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            setHeaderTitle(category.name);
        }

        applyBackgrounds();

        // The badge is added only when the cart is enabled, and onResume updates it only when it
        // exists.
        if (app.currencyInfo.enableCart == 1) {
            adBanner = new CartBadgeView(this);

            ViewGroup rootLayout = (ViewGroup) findViewById(R.id.rootLayout);
            rootLayout.addView(adBanner);
        }

        // A blank name on version 8 and above needs the category itself loaded first, instead of
        // its products.
        if (category != null && (category.name == null || category.name.equals("")) && app.currencyInfo.versionCode >= 8) {
            loadCategory();
        } else if (category != null) {
            loadProducts();
        } else {
            finish();
        }

        Cart.getCart(this, false, className, new ProductFeed01CartCallback(this));

    }

    @Override
    public void onDestroy() {
        // Clears the adapter's items before the activity is torn down.
        if (adapter != null)
            adapter.clear();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (redirected) return;

        if (adBanner != null) {
            adBanner.update();
        }

        // The screen is tracked only when the category has a non-empty name.
        if (category != null &&
                category.name != null &&
                !category.name.equals("")) {
            trackScreen("Product Category - " + category.name);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, first visible 10 and 5 visible give lastItem 15, and with 15 items in total
        // a load starts.
        final int lastItem = firstVisibleItem + visibleItemCount;

        if (
                lastItem != 0 &&
                        reachedEnd == false &&
                        lastItem == totalItemCount &&
                        !isLoading &&
                        !hasShopId) {

            loadProducts();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void refresh(View view) {
        loadProducts();
    }
}
