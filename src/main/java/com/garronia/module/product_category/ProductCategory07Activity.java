/*
 * Shows a list of selected product categories with a header search button and, when the cart is
 * enabled, a cart badge. onCreate reads the layout code, title and JSON parameter from the intent
 * extras, then builds the list and adapter in applyBackgrounds. It then requests the categories
 * named in the parameter and the cart. ProductCategory07ListCallback fills products and redraws
 * the list, ProductCategory07CartCallback sets the badge, and onResume refreshes the badge and
 * logs the screen view.
 */
package com.garronia.module.product_category;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Cart;
import com.garronia.model.ProductCategory;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.view.CartBadgeView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductCategory07Activity extends AbstractActivity {
    /**
     * Passed with each category and cart request.
     */
    protected String tag = ProductCategory07Activity.class.getSimpleName();
    private ListView productListView;
    /**
     * Shared with ProductCategory07Adapter and refilled in place by ProductCategory07ListCallback.
     */
    List<ProductCategory> products = new ArrayList<ProductCategory>();
    ProductCategory07Adapter productAdapter;
    private String categoryParam;
    /**
     * Null unless the cart is enabled; the cart callback and onResume check for null.
     */
    CartBadgeView cartBadge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_layout);

        // getExtras() is used directly, so this screen expects to be started with extras.
        layoutCode = getIntent().getExtras().getString("layout_code");
        appTitle = getIntent().getExtras().getString("layout_name");
        categoryParam = getIntent().getExtras().getString("layout_param");

        // When the base class has flagged a redirect, setup stops here, and onResume also skips
        // its work.
        if (redirected) {
            return;
        }

        applyBackgrounds();

        // Runs after applyBackgrounds because the list callback calls notifyDataSetChanged on
        // productAdapter, which is created there.
        refresh(null);

        // The badge exists only when enableCart is 1. It is added before the cart request so the
        // callback can set its count.
        if (app.currencyInfo.enableCart == 1) {
            cartBadge = new CartBadgeView(this);
            ViewGroup rootLayout = (ViewGroup) findViewById(R.id.rootLayout);
            rootLayout.addView(cartBadge);
        }

        Cart.getCart(this, false, tag, new ProductCategory07CartCallback(this));
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        addSearchButton();

        // Hidden again by hideFlagLayout in the list callback once categories load.
        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);

        productListView = (ListView) findViewById(R.id.listView);

        productAdapter = new ProductCategory07Adapter(this, this);
        productListView.setAdapter(productAdapter);

        // Rows are clicked through ProductCategory07CategoryClickListener, which resolves the
        // category by position.
        productListView.setOnItemClickListener(new ProductCategory07CategoryClickListener(this));

        setHeaderTitle(appTitle);
    }

    // Adds a search button to the right side of the header
    private void addSearchButton() {
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);
        ImageButton iconButton = new ImageButton(this);
        iconButton.setBackgroundResource(R.drawable.actionbar_btn);
        headerLayout.addView(iconButton);

        iconButton.setColorFilter(app.borderColor);

        // The button takes a fixed action-bar size from dimension resources and is pinned to the
        // right of the header, centered vertically.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen.actionbar_item_width), (int)getResources().getDimension(R.dimen.actionbar_height));
        params.setMargins(1, 0, 0, 0);
        iconButton.setPadding(5, 5, 5, 5);
        iconButton.setImageResource(R.drawable.action_search);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        iconButton.setLayoutParams(params);
        iconButton.setOnClickListener(new ProductCategory07SearchListener(this));
    }

    @Override
    public void refresh(View view) {
        String categoryIds[] = new String[0];

        try {
            // A null parameter becomes "", which JSONObject rejects. A missing "category" key also
            // throws, and in both cases categoryIds stays empty. Example: {"category":"12,15"}
            // gives the ids "12" and "15".
            JSONObject configJson = new JSONObject(categoryParam == null ? "" : categoryParam);
            String category = configJson.getString("category");
            categoryIds = category.split(",");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Called even with an empty id array. The view argument is never read, which is why
        // onCreate can pass null.
        ProductCategory.loadByIds(this, categoryIds, tag, new ProductCategory07ListCallback(this));
    }

    @Override
    public void onDestroy() {
        if (productAdapter != null) {
            productAdapter.release();
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped when redirected, since the UI was never built.
        if (!redirected) {
            if (cartBadge != null) {
                cartBadge.update();
            }

            // Screen views are logged as "Menu - " followed by the title from the extras.
            trackScreen("Menu - " + appTitle);
        }
    }
}
