/*
 * Searches information items by keyword and shows the results in pages. applyStyle binds the input
 * and result list. searchAction validates the input, stores the keyword, resets page and starts
 * the first request, and onScroll requests later pages when the last row is visible. Each request
 * carries the current keyword and page, and InformationSearchLoadCallback handles its result.
 */
package com.garronia.module.information_feed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Information;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class InformationSearchActivity extends AbstractFragmentActivity
        implements AbsListView.OnScrollListener {
    protected String tag = InformationSearchActivity.class.getSimpleName();

    private EditText searchInput;
    private ListView listView;
    InformationSearchAdapter resultAdapter;
    String keyword;

    int page = 0;
    /**
     * Starts true, so scrolling cannot start a request before the first search; loadSearchPage
     * sets it again for each request.
     */
    boolean loading = true;
    boolean loadedAll = false;

    List<Information> results = new ArrayList<>();

    private void loadSearchPage() {
        loading = true;
        Information.searchInformations(this, keyword, page, tag, new InformationSearchLoadCallback(this));
    }

    @Override
    protected void applyStyle() {
        super.applyStyle();

        searchInput = (EditText)findViewById(R.id.txtSearch);
        listView = (ListView) findViewById(R.id.listView);

        footerLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);

        resultAdapter = new InformationSearchAdapter(this, this);
        listView.setAdapter(resultAdapter);
        listView.setOnScrollListener(this);

        listView.setOnItemClickListener(new InformationSearchItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);

        if(splashShown)
            return;

        setAppTitle(getString(R.string.information_search));

        applyStyle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackScreen("Information Search");
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Example: rows 0 to 9 visible out of 10 gives 0 + 10 = 10, equal to the total, so the
        // next page loads if nothing is in flight; isRestored also blocks it.
        int lastInScreen = firstVisibleItem + visibleItemCount;

        //is the bottom item visible & not loading more already ? Load more !
        if ((lastInScreen != 0) && !loadedAll &&
                (lastInScreen == totalItemCount) && (loading == false) && !isRestored) {
            loadSearchPage();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void refresh(View view) {
        loadSearchPage();
    }

    public void searchAction(View view) {
        // An empty input shows an alert and leaves keyword, page and the current results
        // untouched.
        if (TextUtils.isEmpty(searchInput.getText())) {
            showAlert(getString(R.string.error_search_text_required_title),
                    getString(R.string.error_search_text_required_desc));
            return;
        }

        keyword = searchInput.getText().toString();
        trackEvent("ui_action", "Search Information Keyword", keyword);

        // A new keyword restarts at page 0 with a fresh results list, and the adapter is notified
        // so the list redraws before the first page arrives.
        page = 0;
        results = new ArrayList<>();
        resultAdapter.notifyDataSetChanged();
        loadSearchPage();
    }
}
