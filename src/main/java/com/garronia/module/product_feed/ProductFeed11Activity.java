/*
 * Shows a category's products in a two-column staggered grid. Scrolling is handled by a
 * LoadMoreScrollListener given this activity rather than by the activity itself. onCreate gets the
 * category from a parcelable extra or from the JSON in layout_param, wires the grid, and then
 * fetches either the category details or the first product page. refresh sends the product request
 * itself and sets isLoading first. The paging fields pageOffset, isLoading, endReached and
 * products sit here for the collaborators built with this activity, and this class never changes
 * pageOffset or endReached.
 */
package com.garronia.module.product_feed;

import android.os.Bundle;
import android.support.v4.widget.StaggeredGridView;
import android.view.View;
import android.view.ViewGroup;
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

public class ProductFeed11Activity extends AbstractActivity {
    protected String tag = ProductFeed11Activity.class.getSimpleName();
    ProductFeedAdapter adapter;
    ProductCategory category;
    CartBadgeView adView;
    /**
     * Offset sent with every product request, starting at 0 for the first page.
     */
    int pageOffset = 0;
    List<Product> products = new ArrayList<Product>();
    private StaggeredGridView gridView;
    /**
     * Starts true, meaning a request is treated as pending before the first one is sent.
     */
    boolean isLoading = true;
    boolean endReached = false;

    private void loadCategory() {
        ProductCategory.loadByUuid(this, category.uuid, tag, new CategoryLoadCallback(this));
    }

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
        // Clicks go to SearchClickListener, which is constructed with this activity.
        imgBtn.setOnClickListener(new SearchClickListener(this));
    }

    /**
     * onCreate calls this before any request starts, so grid and adapter exist when results
     * arrive.
     */
    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        addSearchButton();

        // flagLayout is inherited and is set to this layout's network-failure view.
        flagLayout = findViewById(R.id.networkFailedLayout);
        adapter = new ProductFeedAdapter(this, this);
        gridView = findViewById(R.id.grid);
        // The column count is fixed at two in code.
        gridView.setColumnCount(2);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new LoadMoreScrollListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_multiple_column);

        // When redirected is set, none of this runs: category stays null and nothing is loaded.
        if (!redirected) {
            // getExtras() is used without a null check, so the intent must carry extras.
            Bundle extras = getIntent().getExtras();
            layoutCode = extras.getString("layout_code");
            category = extras.getParcelable("category");
            // Without a parcelable, layout_param is parsed: {"category": 12} sets id below version
            // 6; later versions take a string uuid.
            if (category == null){
                setHeaderTitle(extras.getString("layout_name"));

                String catSer = extras.getString("layout_param");
                category = new ProductCategory();
                try {
                    JSONObject catObj = new JSONObject(catSer);
                    if (app.currencyInfo.versionCode < 6) category.id = catObj.getInt("category");
                    else category.uuid = catObj.getString("category");
                } catch (JSONException e) {
                    // A parse failure is only printed, and category remains a blank
                    // ProductCategory with no id or uuid.
                    e.printStackTrace();
                }
            } else setHeaderTitle(category.name);
            applyBackgrounds();

            // The badge exists only when enableCart is 1; adView stays null otherwise, which
            // onResume checks.
            if (app.currencyInfo.enableCart == 1){
                adView = new CartBadgeView(this);
                ViewGroup rootLayout = findViewById(R.id.rootLayout);
                rootLayout.addView(adView);
            }

            // An unnamed category is fetched first on version 8 or later; otherwise refresh
            // requests the first product page straight away.
            if (category != null && (category.name == null || category.name.equals("")) && app.currencyInfo.versionCode >= 8) loadCategory();
            else if (category != null) refresh(null);
            else finish();

            // The cart is loaded on every non-redirected creation, independent of which load path
            // ran.
            Cart.getCart(this, false, tag, new CartLoadCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        // adapter is null when applyBackgrounds never ran, as after a redirect.
        if (adapter != null) adapter.clear();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!redirected) {
            if (adView != null) adView.update();
            // Tracking needs a non-empty category name, so a category still unnamed is not
            // reported.
            if (category != null && category.name != null && !category.name.equals("")) trackScreen("Product Category - " + category.name);
        }
    }

    @Override
    public void refresh(View v) {
        // Set before sending, so anything that checks isLoading sees this request as pending.
        isLoading = true;

        // Below version 6 the category is addressed by its numeric id, otherwise by its uuid
        String catUUID = category.uuid;
        Product.loadProducts(this, app.currencyInfo.versionCode < 6 ? String.valueOf(category.id) : catUUID, pageOffset, tag, new ProductPageCallback(this));
    }
}
