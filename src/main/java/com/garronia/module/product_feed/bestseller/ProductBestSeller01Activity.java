/*
 * Shows the best-seller feed as an endless list, with a cart badge and a search button in the
 * header. onCreate builds the views through applyBackgrounds, then requests the first product page
 * and the cart. BestSellerProductCallback and BestSellerCartCallback write their results back into
 * this activity's package-visible fields. onScroll asks for the next page when the last row is
 * visible and no request is pending. The callback then advances currentPage or sets allLoaded.
 * When redirected is set, none of this setup, loading or tracking happens.
 */
package com.garronia.module.product_feed.bestseller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.garronia.adapter.ProductAdapter;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Cart;
import com.garronia.model.Product;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.view.CartBadgeView;

public class ProductBestSeller01Activity extends AbstractActivity implements AbsListView.OnScrollListener{

    /**
     * Passed as the tag of every request this screen makes.
     */
    protected String tag = ProductBestSeller01Activity.class.getSimpleName();
    CartBadgeView cartBadgeView;
    /**
     * Page index sent with the next request, starting at 0. Only BestSellerProductCallback
     * advances it, and only after a full page.
     */
    int currentPage = 0;
    ProductAdapter adapter;
    private ListView listView;
    /**
     * loading starts true because onCreate sends the first request at once, and it keeps onScroll
     * from starting a second one until a page arrives. allLoaded stops paging once a short page
     * has been seen.
     */
    boolean loading = true, allLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_feed1);
        // With redirected set, the extras, views, badge and requests are all skipped, so adapter
        // and cartBadgeView stay null.
        if (!redirected) {
            layoutCode = getIntent().getExtras().getString("layout_code");
            appTitle = getIntent().getExtras().getString("layout_name");
            setHeaderTitle(getIntent().getExtras().getString("layout_name"));
            // Must run before the first load, because it creates the adapter that the product
            // callback appends to.
            applyBackgrounds();

            // Only an enableCart of 1 creates the badge. Otherwise cartBadgeView stays null, and
            // each user of it checks for null.
            if (app.currencyInfo.enableCart == 1) {
                cartBadgeView = new CartBadgeView(this);
                ((ViewGroup) findViewById(R.id.rootLayout)).addView(cartBadgeView);
            }

            loadBestsellers();
            Cart.getCart(this, false, tag,
                    new BestSellerCartCallback(this));
        }
    }

    private void loadBestsellers() {
        // Set before the request so that scroll events arriving meanwhile don't start a second
        // request for the same page.
        loading = true;
        Product.loadBestSellers(this, currentPage, tag,
                new BestSellerProductCallback(this));
    }

    private void addSearchButton() {
        //Add the search button
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.headerLayout);
        ImageButton searchButton = new ImageButton(this);
        searchButton.setBackgroundResource(R.drawable.actionbar_btn);
        layout.addView(searchButton);

        searchButton.setColorFilter(app.borderColor);

        RelativeLayout.LayoutParams searchButtonParam = new RelativeLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.actionbar_item_width),
                (int) getResources().getDimension(R.dimen.actionbar_height));
        searchButtonParam.setMargins(1, 0, 0, 0);

        int padding = 5;
        searchButton.setPadding(padding, padding, padding, padding);
        searchButton.setImageResource(R.drawable.action_search);

        // Pins the button to the right edge of headerLayout, centred vertically.
        searchButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        searchButtonParam.addRule(RelativeLayout.CENTER_VERTICAL);

        searchButton.setLayoutParams(searchButtonParam);
        searchButton.setOnClickListener(new SearchButtonListener(this));
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        // Runs after the base setup, so headerLayout is found in the layout set in onCreate.
        addSearchButton();

        listView = (ListView) findViewById(R.id.listView);
        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);

        adapter = new ProductAdapter(this);

        listView.setAdapter(adapter);
        // This activity is its own scroll listener, which drives paging through onScroll.
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new ProductItemClickListener(this));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible row 10, 10 rows visible and 20 items in total give last = 20,
        // which equals the total, so the next page is requested.
        int last = firstVisibleItem + visibleItemCount;

        // last != 0 skips the call made while the list is still empty. hasShopId turns off scroll
        // paging altogether.
        if (last != 0 && !allLoaded && last == totalItemCount && !loading && !hasShopId)
            loadBestsellers();
    }

    @Override
    public void refresh(View view) {
        // Requests currentPage without checking loading or allLoaded, so a page that failed is
        // asked for again.
        loadBestsellers();
    }

    @Override
    public void onDestroy() {
        // The adapter is null when a redirect made onCreate skip applyBackgrounds.
        if (adapter != null)
            adapter.clear();

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!redirected) {
            // Updated on every resume, so the count shown matches the current cart.
            if (cartBadgeView != null)
                cartBadgeView.update();

            trackScreen("Menu - " + appTitle);
        }
    }
}
