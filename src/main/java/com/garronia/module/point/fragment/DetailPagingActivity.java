/*
 * Hosts a swipeable pager of point item detail pages. onCreate reads the item list, starting index
 * and category from the intent extras and sets the title. It then calls applyStyle, which builds
 * the adapter over that list and jumps to the starting index. Destroying the activity cancels all
 * pending application-wide requests.
 */
package com.garronia.module.point.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.PointItem;
import com.garronia.model.PointItemCategory;
import com.garronia.single_theme.AbstractFragmentActivity;
import com.garronia.transformer.PageTransformer;

import java.util.ArrayList;
import java.util.List;

public class DetailPagingActivity extends AbstractFragmentActivity {

    protected String tag = DetailPagingActivity.class.getSimpleName();
    private ViewPager pager;
    private PagerAdapter pagerAdapter;
    private boolean isLoading = false;
    private boolean isFinished = false;

    /**
     * Package-visible so the adapter can read it; the list from the extras replaces it entirely,
     * so it stays empty only when no extras arrive.
     */
    List<PointItem> pointItems = new ArrayList<>();
    private PointItemCategory category;
    /**
     * Static, so the value is shared by every instance of this activity and outlives any one of
     * them.
     */
    private static int position;

    @Override
    protected void applyStyle() {
        super.applyStyle();
        pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new DetailPagerAdapter(this, getSupportFragmentManager());
        pager.setPageTransformer(true, new PageTransformer());
        pager.setAdapter(pagerAdapter);
        // Relies on onCreate having already set pointItems and position before applyStyle runs.
        pager.setCurrentItem(position);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_paging);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            pointItems = extras.getParcelableArrayList("point_items");
            position = extras.getInt("position");
            category = extras.getParcelable("category");
        } // Intent extras

        setAppTitle(getString(R.string.point_item_detail));

        applyStyle();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super, dropping outstanding application requests such as the item-detail and
        // redeem calls the pages started.
        MyApplication.getInstance().cancelAllRequests();
    }

}
