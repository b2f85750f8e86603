/*
 * Shows recommended products in a list that grows page by page as the user scrolls to the bottom,
 * with a header search button and, when the cart is enabled, a cart badge. ProductLoadCallback
 * updates the adapter, pageIndex, loading and allLoaded fields for each page, and
 * ProductItemClickListener reads them to open detail screens. onCreate must call applyBackgrounds
 * before loadRecommended, because the callback writes into the adapter created there.
 */
package com.garronia.module.product_feed.recommend;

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

public class ProductRecommend01Activity extends AbstractActivity implements AbsListView.OnScrollListener {

    protected String tag = ProductRecommend01Activity.class.getSimpleName();

    private ListView listView;
    ProductAdapter adapter;
    /**
     * Counts the full pages received so far and is the page asked for next; with a page size of
     * 20, two full pages leave it at 2.
     */
    int pageIndex = 0;
    /**
     * Starts true and is set again by each request. Only a successful page clears it, so scrolling
     * never starts a second request while one is pending.
     */
    boolean loading = true;
    boolean allLoaded = false;

    CartBadgeView cartBadge;

    private void loadRecommended() {
        loading = true;
        Product.loadRecommended(this, pageIndex, tag, new ProductLoadCallback(this));
    }

    private void addSearchButton(){
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);
        ImageButton btnSearch = new ImageButton(this);
        btnSearch.setBackgroundResource(R.drawable.actionbar_btn);
        headerLayout.addView(btnSearch);
        btnSearch.setColorFilter(app.borderColor);
        RelativeLayout.LayoutParams btnSearchParam = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.actionbar_item_width),(int) getResources().getDimension(R.dimen.actionbar_height));
        btnSearchParam.setMargins(1, 0, 0, 0);
        btnSearch.setPadding(5, 5, 5, 5);
        btnSearch.setImageResource(R.drawable.action_search);

        btnSearchParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        btnSearchParam.addRule(RelativeLayout.CENTER_VERTICAL);
        btnSearch.setLayoutParams(btnSearchParam);
        btnSearch.setOnClickListener(new SearchButtonClickListener(this));
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        addSearchButton();
        listView = (ListView) findViewById(R.id.listView);
        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);

        adapter = new ProductAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new ProductItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_feed1);
        // A redirected launch sets up nothing here and leaves adapter and cartBadge null;
        // onDestroy and onResume allow for that.
        if(!redirected){
            Bundle extra = getIntent().getExtras();
            layoutCode = extra.getString("layout_code");
            appTitle = getIntent().getExtras().getString("layout_name");
            setHeaderTitle(extra.getString("layout_name"));
            applyBackgrounds();

            if (app.currencyInfo.enableCart==1){
                cartBadge = new CartBadgeView(this);
                ViewGroup root = (ViewGroup)this.findViewById(R.id.rootLayout);
                root.addView(cartBadge);
            }

            loadRecommended();
            Cart.getCart(this, false, tag, new CartLoadCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onResume(){
        super.onResume();
        if(!redirected){
            if (cartBadge != null) {
                cartBadge.update();
            }
            trackScreen("Menu - " + appTitle);
        }
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This is one past the last visible position. With items 15 to 19 visible out of 20,
        // lastItem is 20 and equals totalItemCount, so the next page loads unless the feed is
        // complete, a request is pending or hasShopId is set. The zero check stops an empty list
        // from matching 0 == 0.
        int lastItem = firstVisibleItem + visibleItemCount;
        if (lastItem != 0) {
            if (!allLoaded && lastItem == totalItemCount && !loading) {
                if(!hasShopId){
                    loadRecommended();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState) {
    }

    @Override
    public void refresh(View v) {
        // Requests the current pageIndex even if loading is set, so after a failed request it asks
        // for the same page again.
        loadRecommended();
    }
}
