/*
 * Pages through detail screens with a ViewPager, starting from an item list, index and paging
 * state passed in the Intent. When the pager nears the end, PagingPageChangeListener calls
 * loadSearchPage or loadCategoryPage. The callbacks append results to informations, update
 * currentPage and loadedAllData, and clear loading. A header button opens the search screen.
 */
package com.garronia.module.information_feed.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.Information;
import com.garronia.model.InformationCategory;
import com.garronia.single_theme.AbstractFragmentActivity;
import com.garronia.transformer.PageTransformer;

import java.util.ArrayList;
import java.util.List;

public class DetailPagingActivity extends AbstractFragmentActivity {

    protected String tag = DetailPagingActivity.class.getSimpleName();

    List<Information> informations;
    PagerAdapter pagerAdapter;
    private ViewPager pager;
    /**
     * Set from current_index in onCreate and applied to the pager in applyStyle.
     */
    private static int currentIndex;
    private InformationCategory category;
    int currentPage;
    boolean loadedAllData = false;
    /**
     * Set when a page request starts and cleared by its callback. This keeps repeated scroll
     * events from sending the same request again.
     */
    boolean loading = false;
    boolean isSearch = false;
    private String searchMessage = "";

    public DetailPagingActivity() {
        super();
        this.informations = new ArrayList<Information>();
    }

    /**
     * Adds a search button to the header, aligned right, vertically centred and tinted with
     * borderColor.
     */
    private void addSearchButton() {
        RelativeLayout actionBarLayout = (RelativeLayout)findViewById(R.id.headerLayout);

        ImageButton imageButton = new ImageButton(this);
        imageButton.setBackgroundResource(R.drawable.actionbar_btn);
        actionBarLayout.addView(imageButton);
        imageButton.setColorFilter(this.app.borderColor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.actionbar_item_width), (int) getResources().getDimension(R.dimen.actionbar_height));
        int leftMargin = 1;

        params.setMargins(leftMargin, 0, 0, 0);

        imageButton.setPadding(5, 5, 5, 5);
        imageButton.setImageResource(R.drawable.action_search);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        imageButton.setLayoutParams(params);

        imageButton.setOnClickListener(new SearchButtonClickListener(this));
    }

    /**
     * Requests the current search page for searchMessage.
     */
    final void loadSearchPage() {
        loading = true;
        Information.searchInformations(this, searchMessage, currentPage, tag, new PagingLoadCallback(this));
    }

    final void loadCategoryPage() {
        loading = true;
        String uuid = this.category.uuid;
        // With versionCode below 6, the numeric category id replaces the uuid as the key.
        if (app.currencyInfo.versionCode < 6) {
            uuid = String.valueOf(this.category.categoryId);
        }
        Information.fetchInformations(this, uuid, currentPage, tag, new PagingLoadMoreCallback(this));
    }

    @Override
    protected void applyStyle() {
        super.applyStyle();

        addSearchButton();

        this.pager = (ViewPager)findViewById(R.id.pager);
        this.pagerAdapter = new DetailPagerAdapter(this, getSupportFragmentManager());
        pager.setPageTransformer(true, new PageTransformer());
        pager.setAdapter(this.pagerAdapter);
        // Must come after setAdapter, or there are no pages to select.
        pager.setCurrentItem(currentIndex);
        pager.addOnPageChangeListener(new PagingPageChangeListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paging);
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            informations = extras.getParcelableArrayList("informations");
            currentIndex = extras.getInt("current_index");
            this.category = extras.getParcelable("category");
            currentPage = extras.getInt("current_page", 0);
            // A missing extra counts as fully loaded, so no further pages are requested.
            loadedAllData = extras.getBoolean("loaded_all_data", true);
            isSearch = extras.getBoolean("is_search", false);
            searchMessage = extras.getString("search_message", "");
        }
        setAppTitle(getString(R.string.info_detail));
        // Runs after the extras are read, so the adapter and start index see the passed list.
        applyStyle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests through the application so their callbacks do not reach this
        // finished activity.
        MyApplication.getInstance().cancelAllRequests();
    }

    @Override
    public void refresh(View v) {
        // The request type follows isSearch, the same choice the page-change listener makes.
        if (isSearch) {
            loadSearchPage();
        } else {
            loadCategoryPage();
        }

    }
}
