/*
 * Shows a category's products in a grid that asks for further pages when the user scrolls to the
 * bottom. onCreate gets the category either as a parcelable extra or by parsing the JSON in
 * layout_param. It then wires the grid through applyBackgrounds and fetches either the category
 * details or the first product page. loadProducts sets isLoading before each request, and onScroll
 * only requests another page while isLoading and endReached are both false. Nothing in this class
 * clears isLoading or changes pageOffset.
 */
package com.garronia.module.product_feed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Cart;
import com.garronia.model.Product;
import com.garronia.model.ProductCategory;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.view.CartBadgeView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductFeed10Activity extends AbstractActivity implements AbsListView.OnScrollListener {
    protected String tag = ProductFeed10Activity.class.getSimpleName();
    ProductGridAdapter adapter;
    ProductCategory category;
    CartBadgeView adView;
    /**
     * Offset sent with each product request, starting at 0.
     */
    int pageOffset = 0;
    List<Product> products = new ArrayList<Product>();
    private GridView gridView;
    /**
     * Starts true, so the grid's early scroll callbacks cannot trigger a request before the first
     * one returns.
     */
    boolean isLoading = true;
    /**
     * When true, onScroll stops requesting pages.
     */
    boolean endReached = false;

    private void loadCategory() {
        ProductCategory.loadByUuid(this, category.uuid, tag, new ProductFeed10CategoryCallback(this));
    }

    private void loadProducts() {
        // Marked before sending, so concurrent scroll callbacks won't issue a duplicate request.
        isLoading = true;

        // Below version 6 the category is addressed by its numeric id, otherwise by its uuid
        String catUUID = category.uuid;
        Product.loadProducts(this, app.currencyInfo.versionCode < 6 ? String.valueOf(category.id) : catUUID, pageOffset, tag, new ProductFeed10ProductsCallback(this));
    }

    /**
     * Places a search button at the header's right edge, sized from the action-bar dimensions and
     * tinted with the app's border color.
     */
    private void addSearchButton() {
        RelativeLayout headerLayout = findViewById(R.id.headerLayout);
        ImageButton imgBtn = new ImageButton(this);
        imgBtn.setBackgroundResource(R.drawable.actionbar_btn);
        headerLayout.addView(imgBtn);
        imgBtn.setColorFilter(app.borderColor);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (getResources().getDimension(R.dimen.actionbar_item_width)), (int) (getResources().getDimension(R.dimen.actionbar_height)));
        params.setMargins(1, 0, 0, 0);
        imgBtn.setPadding(5, 5, 5, 5);
        imgBtn.setImageResource(R.drawable.action_search);

        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        imgBtn.setLayoutParams(params);
        imgBtn.setOnClickListener(new ProductFeed10SearchClickListener(this));
    }

    /**
     * Called from onCreate before any request starts, so gridView and adapter are ready when
     * results come back.
     */
    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        addSearchButton();

        // flagLayout is inherited and is set to this layout's network-failure view.
        flagLayout = findViewById(R.id.networkFailedLayout);
        gridView = findViewById(R.id.gridView);
        adapter = new ProductGridAdapter(this, this);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(this);
        gridView.setOnItemClickListener(new ProductFeed10ItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_category_01);
        // If redirected is set, the rest is skipped: category stays null and no request runs.
        if (!redirected) {
            Bundle extras = getIntent().getExtras();
            // getExtras() is not null-checked, so the launching intent must supply extras.
            category = extras.getParcelable("category");
            layoutCode = extras.getString("layout_code");
            // With no parcelable category, layout_param is parsed: {"category": 12} fills id below
            // version 6; on later versions a string value fills uuid.
            if (category == null){
                setHeaderTitle(extras.getString("layout_name"));

                String catSer = extras.getString("layout_param");
                category = new ProductCategory();
                try {
                    JSONObject catObj = new JSONObject(catSer);
                    if (app.currencyInfo.versionCode < 6) category.id = catObj.getInt("category");
                    else category.uuid = catObj.getString("category");
                } catch (JSONException e) {
                    // A JSON error is only printed, leaving an empty ProductCategory whose id and
                    // uuid stay unset.
                    e.printStackTrace();
                }
            } else setHeaderTitle(category.name);

            applyBackgrounds();

            // The cart badge is added only when enableCart is 1; otherwise adView stays null, and
            // onResume guards for that.
            if (app.currencyInfo.enableCart == 1){
                adView = new CartBadgeView(this);
                ViewGroup rootLayout = findViewById(R.id.rootLayout);
                rootLayout.addView(adView);
            }

            // An unnamed category, such as one parsed from layout_param, has its details fetched
            // first when versionCode is 8 or more; otherwise the first product page loads
            // directly.
            if (category != null && (category.name == null || category.name.equals("")) && app.currencyInfo.versionCode >= 8) loadCategory();
            else if (category != null) refresh(null);
            else finish();

            // The cart is requested on every non-redirected creation, whichever branch ran above.
            Cart.getCart(this, false, tag, new ProductFeed10CartCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        // adapter is null if applyBackgrounds never ran, as after a redirect.
        if (adapter != null) adapter.clear();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!redirected) {
            if (adView != null) adView.update();
            // Screen tracking waits until the category has a non-empty name.
            if (category != null && category.name != null && !category.name.equals("")) trackScreen("Product Category - " + category.name);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With firstVisibleItem 8, 12 visible cells and 20 items, lastItem is 20 and equals
        // totalItemCount, so the next page is requested when idle, not at the end, and hasShopId
        // is false; lastItem 0 means an empty grid.
        int lastItem = firstVisibleItem + visibleItemCount;
        if (lastItem != 0 && endReached == false && lastItem == totalItemCount && isLoading == false && !hasShopId) loadProducts();
    }

    @Override
    public void refresh(View v) {
        loadProducts();
    }
}
