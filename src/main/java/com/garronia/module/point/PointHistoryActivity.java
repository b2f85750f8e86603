/*
 * Shows point history as a paged list. refresh asks User.getPointHistory for the current page, and
 * onScroll calls refresh once the last row is on screen and no request is marked as running. page,
 * isLastPage and isLoading are read here, but this class only ever sets isLoading. Moving to the
 * next page and ending the paging are left to PointHistoryCallback.
 */
package com.garronia.module.point;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.User;
import com.garronia.model.UserPointHistory;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's point history, newest first, paged: the next page loads when the list is scrolled
 * to its end. Rows that redeemed an item open that item (PointHistoryClickListener).
 */
public class PointHistoryActivity extends AbstractActivity implements AbsListView.OnScrollListener {

    protected String tag = PointHistoryActivity.class.getSimpleName();
    List<UserPointHistory> histories = new ArrayList<>();
    PointHistoryAdapter adapter;
    /**
     * Sent as it is with each request, starting from 0.
     */
    int page = 0;
    /**
     * Once this is true, refresh does nothing, so scrolling stops loading pages.
     */
    boolean isLastPage = false;
    /**
     * Set before each request; nothing in this class clears it.
     */
    boolean isLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_layout);
        appTitle = getString(R.string.point_history);

        if (!redirected) {
            applyBackgrounds();
            setHeaderTitle(appTitle);
            refresh(null);
        }
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);
        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new PointHistoryAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PointHistoryClickListener(this));
        // This activity is its own scroll listener and triggers the paging.
        listView.setOnScrollListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!redirected) {
            trackScreen("Point History");
        }
    }

    /**
     * Loads the next page unless the last page has come. Also the retry of the error dialog, so it
     * does not wait for isLoading, which stays set after an error.
     */
    @Override
    public void refresh(View view) {
        if (!isLastPage) {
            isLoading = true;
            User.getPointHistory(this, page, tag, new PointHistoryCallback(this));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, first 8 plus visible 12 equals a total of 20, so a load starts.
        // totalItemCount > 0 stops an empty list from firing a load.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount && !isLoading) {
            refresh(null);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
