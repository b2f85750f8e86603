/*
 * Lets the user search products by keyword and shows the results in a paged list. Nothing loads on
 * creation. searchAction checks the text field, records the keyword, resets paging and requests
 * the first page. onScroll then fetches later pages for the same keyword whenever the list bottom
 * is reached and no request is pending. loadSearchResults sets isLoading before every request, and
 * nothing in this class clears it.
 */
package com.garronia.module.product_feed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Product;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.view.CartBadgeView;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchActivity extends AbstractActivity implements AbsListView.OnScrollListener {
    protected String tag = ProductSearchActivity.class.getSimpleName();
    ProductSearchAdapter adapter;
    /**
     * Offset sent with each search request; searchAction sets it back to 0 for a new keyword.
     */
    int pageOffset = 0;
    /**
     * Starts true, so scroll callbacks cannot request results before the user has searched.
     */
    boolean isLoading = true;
    boolean endReached = false;
    private CartBadgeView adView;
    List<Product> products = new ArrayList<Product>();
    private ListView listView;
    private EditText searchText;
    /**
     * Last accepted search text, reused for every later page; null until the first search.
     */
    String keyword;

    private void loadSearchResults() {
        isLoading = true;

        Product.search(this, keyword, pageOffset, tag, new ProductSearchCallback(this));
    }

    /**
     * onCreate calls this before any search can start, so searchText, listView and adapter exist
     * by then.
     */
    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        searchText = findViewById(R.id.txtSearch);

        listView = findViewById(R.id.listView);
        // flagLayout is inherited and is set to this layout's network-failure view.
        flagLayout = findViewById(R.id.networkFailedLayout);
        adapter = new ProductSearchAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new SearchItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        if (!redirected) {
            setHeaderTitle(getString(R.string.product_search));
            applyBackgrounds();

            if (app.currencyInfo.enableCart == 1){
                adView = new CartBadgeView(this);
                ViewGroup rootLayout = findViewById(R.id.rootLayout);
                rootLayout.addView(adView);
            }
        }
    }

    @Override
    protected void onResume() {
        // Unlike onCreate, this runs even when redirected; adView is null then and is skipped.
        super.onResume();
        if (adView != null) adView.update();
        trackScreen("Product Search");
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With rows 5 to 14 visible (firstVisibleItem 5, 10 visible) out of 15, lastItem is 15 and
        // equals totalItemCount, so another page is requested if idle, not at the end, and
        // hasShopId is false.
        int lastItem = firstVisibleItem + visibleItemCount;
        if (lastItem != 0 && endReached == false && lastItem == totalItemCount && isLoading == false && !hasShopId) loadSearchResults();
    }

    @Override
    public void refresh(View v) {
        loadSearchResults();
    }

    public void searchAction(View v) {
        // Empty text shows an alert and leaves the current keyword and results unchanged.
        if (TextUtils.isEmpty(searchText.getText())) showAlert(getString(R.string.error_search_text_required_title), getString(R.string.error_search_text_required_desc));
        else {
            keyword = searchText.getText().toString();

            trackEvent("ui_action", "Search Product Keyword", keyword);

            // Paging restarts at offset 0, and products becomes a new empty list with the adapter
            // notified, before the first page for the new keyword is requested.
            pageOffset = 0;
            products = new ArrayList<Product>();
            adapter.notifyDataSetChanged();

            loadSearchResults();
        }
    }
}
