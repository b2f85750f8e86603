/*
 * Hosts a swipeable pager of news details that starts at the item tapped in the feed. onCreate
 * reads the id list, start index, category, page number and end flag from the intent extras, and
 * then applyStyle builds the pager with a DetailPagerAdapter and a PagingScrollListener. loadNews
 * fetches further pages of the same category into a NewsLoadCallback. The extras must be read
 * before applyStyle, because the pager's start item comes from them.
 */
package com.garronia.module.news_feed.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.transformer.PageTransformer;
import com.garronia.model.News;
import com.garronia.model.NewsCategory;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class DetailPagingActivity extends AbstractFragmentActivity {
    protected String TAG = DetailPagingActivity.class.getSimpleName();
    private ViewPager pager;
    PagerAdapter pagerAdapter;
    List<News> newses = new ArrayList<>();

    /**
     * Static, so it is shared by every instance and outlives this activity; each onCreate with
     * extras overwrites it.
     */
    private static int currentIndex = 0;
    boolean loadedAllData = false;
    boolean loading = false;
    int currentPage;
    private NewsCategory category;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paging);

        Bundle extras = getIntent().getExtras();
        // Without extras, newses stays an empty list and currentPage stays 0.
        if (extras != null) {
            newses = extras.getParcelableArrayList("newses");
            currentIndex = extras.getInt("current_index");
            category = (NewsCategory) extras.getParcelable("category");
            currentPage = extras.getInt("current_page");
            loadedAllData = extras.getBoolean("loaded_all_data");
        }

        setAppTitle(getString(R.string.news_detail));
        applyStyle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // This cancels every request in the application's queue, not only those tagged by this
        // activity.
        MyApplication.getInstance().cancelAllRequests();
    }

    @Override
    public void refresh(View view) {
        loadNews();
    }

    final void loadNews() {
        final String param2;

        // From versionCode 10 the request is scoped by the category uuid. Older versions, or a
        // missing category, send "0". For example, versionCode 9 sends "0" even when a category is
        // set.
        if (app.currencyInfo.versionCode >= 10) {
            if (category != null)
                param2 = category.uuid;
            else
                param2 = "0";
        } else {
            param2 = "0";
        }

        // Marked before the request starts, so paging code can tell that a fetch is in flight.
        loading = true;

        News.fetchNews(this, param2, currentPage, TAG, new NewsLoadCallback(this));
    }

    @Override
    protected void applyStyle() {
        super.applyStyle();

        pager = (ViewPager) findViewById(R.id.pager);

        pagerAdapter = new DetailPagerAdapter(this, getSupportFragmentManager());

        pager.setPageTransformer(true, new PageTransformer());
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(currentIndex);

        pager.addOnPageChangeListener(new PagingScrollListener(this));
    }
}
