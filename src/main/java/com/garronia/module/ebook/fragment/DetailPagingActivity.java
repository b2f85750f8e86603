/*
 * Pages through the books passed in from the list screen, starting at the tapped one. onCreate
 * reads the list, the start index, the category, the current page and whether all pages were
 * already loaded from the intent; applyStyle then builds the ViewPager with EBookPagerAdapter and
 * PagingListener. loadNextPage requests the next page of the category and hands the result to
 * EBookListCallback; refresh calls it directly.
 */
package com.garronia.module.ebook.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.EBook;
import com.garronia.model.EBookCategory;
import com.garronia.single_theme.AbstractFragmentActivity;
import com.garronia.transformer.PageTransformer;

import java.util.ArrayList;
import java.util.List;

public class DetailPagingActivity extends AbstractFragmentActivity {

    protected String tag = DetailPagingActivity.class.getSimpleName();
    private ViewPager pager;
    PagerAdapter pagerAdapter;
    /**
     * Static, so the value is shared by all instances and stays until another launch overwrites
     * it.
     */
    private static int currentIndex;
    int currentPage;

    private EBookCategory category;

    boolean loadedAllData = false;
    boolean loading = false;
    List<EBook> ebooks = new ArrayList<EBook>();

    final void loadNextPage()
    {
        this.loading = true;

        // The token is chosen as in DetailFragment.loadEbook: the uuid, or the numeric id when
        // versionCode is below 6. category and app.currencyInfo must be non-null here.
        String token = category.uuid;
        if(app.currencyInfo.versionCode < 6)
        {
            token = String.valueOf(category.id);
        }
        EBook.ebooks(this,token,currentPage, tag, new EBookListCallback(this));
    }

    @Override
    protected void applyStyle()
    {
        super.applyStyle();

        pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new EBookPagerAdapter(this, getSupportFragmentManager());

        pager.setPageTransformer(true, new PageTransformer());

        pager.setAdapter(pagerAdapter);
        // Called after setAdapter, since ViewPager can only move to an item once it has an
        // adapter.
        pager.setCurrentItem(currentIndex);

        pager.addOnPageChangeListener(new PagingListener(this));
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle instanceState)
    {
        super.onCreate(instanceState);
        setContentView(R.layout.activity_paging);

        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            // Without extras, the fields keep their defaults: an empty list, and currentIndex left
            // from any earlier launch because it is static.
            ebooks = extras.getParcelableArrayList("ebooks");
            currentIndex = extras.getInt("current_index");
            category = extras.getParcelable("category");
            currentPage = extras.getInt("current_page");
            loadedAllData = extras.getBoolean("loaded_all_data");
        }
        setAppTitle(getString(R.string.ebook_detail));
        applyStyle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
            MyApplication.getInstance().cancelAllRequests();
        }

    @Override
    public void refresh(View view) {
        loadNextPage();
    }

}
