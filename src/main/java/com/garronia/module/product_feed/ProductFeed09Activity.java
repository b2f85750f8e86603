/*
 * Shows a category's products in a list that asks for further pages when the user scrolls to the
 * bottom. onCreate reads the category from the intent, either as a parcelable or by parsing a JSON
 * layout parameter. It then builds the views through applyBackgrounds and either fetches the
 * category details first or requests the first product page at once. Paging state lives in
 * pageOffset, isLoading, endReached and products. loadProducts sets isLoading before each request,
 * and onScroll only asks for another page while isLoading and endReached are both false. Nothing
 * in this class clears isLoading or advances pageOffset.
 */
package com.garronia.module.product_feed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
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

public class ProductFeed09Activity extends AbstractActivity implements AbsListView.OnScrollListener {
    protected String tag = ProductFeed09Activity.class.getSimpleName();
    ProductFeed09Adapter adapter;
    ProductCategory category;
    CartBadgeView adView;
    /**
     * Offset sent with every product request; 0 asks for the first page.
     */
    int pageOffset = 0;
    List<Product> products = new ArrayList<Product>();
    private ListView listView;
    /**
     * Starts true, so scroll events that arrive before the first response cannot start a second
     * request.
     */
    boolean isLoading = true;
    /**
     * Once true, onScroll stops requesting pages.
     */
    boolean endReached = false;

    private void loadCategory() {
        ProductCategory.loadByUuid(this, category.uuid, tag, new ProductFeed09CategoryCallback(this));
    }

    private void loadProducts() {
        // Set before the request, so onScroll won't start another one while this one is pending.
        isLoading = true;

        // Below version 6 the category is addressed by its numeric id, otherwise by its uuid
        String catUUID = category.uuid;
        Product.loadProducts(this, app.currencyInfo.versionCode < 6 ? String.valueOf(category.id) : catUUID, pageOffset, tag, new ProductFeed09ProductsCallback(this));
    }

    /**
     * Adds a search button at the right edge of the header, sized from the action-bar dimensions
     * and tinted with the app's border color.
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
        imgBtn.setOnClickListener(new ProductFeed09SearchClickListener(this));
    }

    /**
     * onCreate calls this before starting any request, so the list and adapter exist by then.
     */
    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        addSearchButton();

        listView = findViewById(R.id.listView);
        // flagLayout is inherited and is pointed at this layout's network-failure view.
        flagLayout = findViewById(R.id.networkFailedLayout);
        adapter = new ProductFeed09Adapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new ProductFeed09ItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_layout);

        // When redirected is set, nothing below runs: category stays null, no views are wired and
        // no request is made.
        if (!redirected) {
            Bundle extras = getIntent().getExtras();
            // getExtras() is used without a null check, so the intent must carry extras.
            category = extras.getParcelable("category");
            layoutCode = extras.getString("layout_code");
            // Without a parcelable, the category is rebuilt from layout_param: for example
            // {"category": 12} sets id when versionCode is below 6, and a string value sets uuid
            // otherwise.
            if (category == null){
                setHeaderTitle(extras.getString("layout_name"));

                String catSer = extras.getString("layout_param");
                category = new ProductCategory();

                try {
                    JSONObject catObj = new JSONObject(catSer);
                    if (app.currencyInfo.versionCode < 6) category.id = catObj.getInt("category");
                    else category.uuid = catObj.getString("category");
                } catch (JSONException e) {
                    // On a parse failure the exception is only printed, and category stays a fresh
                    // ProductCategory with no id or uuid set.
                    e.printStackTrace();
                }
            } else setHeaderTitle(category.name);

            applyBackgrounds();

            // The badge exists only when the cart is enabled; otherwise adView stays null, which
            // onResume checks.
            if (app.currencyInfo.enableCart == 1){
                adView = new CartBadgeView(this);
                ViewGroup rootLayout = findViewById(R.id.rootLayout);
                rootLayout.addView(adView);
            }

            // A category without a name, such as one rebuilt from layout_param, is fetched first
            // on version 8 or later; otherwise the first product page is requested at once.
            if (category != null && (category.name == null || category.name.equals("")) && app.currencyInfo.versionCode >= 8) loadCategory();
            else if (category != null) refresh(null);
            else finish();

            // The cart is fetched on every non-redirected creation, whichever load path ran above.
            Cart.getCart(this, false, tag, new ProductFeed09CartCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        // adapter is null when applyBackgrounds never ran, as after a redirect.
        if (adapter != null) adapter.reset();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!redirected) {
            if (adView != null) adView.update();
            // The screen is tracked only once the category has a name, so an unnamed category is
            // not reported.
            if (category != null && category.name != null && !category.name.equals("")) trackScreen("Product Category - " + category.name);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // lastItem is one past the last visible row: firstVisibleItem 10 with 10 visible rows out
        // of 20 gives 20, which equals totalItemCount, so the next page loads if nothing is
        // pending, the end isn't reached and hasShopId is false; lastItem 0 means an empty list.
        int lastItem = firstVisibleItem + visibleItemCount;
        if (lastItem != 0 && endReached == false && lastItem == totalItemCount && isLoading == false && !hasShopId) loadProducts();
    }

    /**
     * Requests again at the current pageOffset without resetting paging state; onCreate calls it
     * with a null view.
     */
    @Override
    public void refresh(View v) {
        loadProducts();
    }
}
