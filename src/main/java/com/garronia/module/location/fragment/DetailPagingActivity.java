/*
 * Shows a swipeable series of location details, one page per location, starting at a chosen
 * position. onCreate reads the locations, start index and category from the launching intent, sets
 * the layout, then calls applyStyle, which builds the pager and its adapter. The adapter reads
 * this activity's locations list both to count pages and to create each page's fragment.
 */
package com.garronia.module.location.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.transformer.PageTransformer;
import com.garronia.model.Location;
import com.garronia.model.LocationCategory;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class DetailPagingActivity extends AbstractFragmentActivity {
    protected String tag = DetailPagingActivity.class.getSimpleName();
    List<Location> locations = new ArrayList<>();
    /**
     * Static, so it is shared by every instance and keeps the previous start index if an intent
     * arrives without extras.
     */
    private static int currentIndex;
    private ViewPager pager;
    private PagerAdapter pagerAdapter;
    private LocationCategory category;

    @Override
    protected void applyStyle() {
        super.applyStyle();

        pager = (ViewPager) this.findViewById(R.id.pager);
        pagerAdapter = new LocationPagerAdapter(this, this.getSupportFragmentManager());
        pager.setPageTransformer(true, new PageTransformer());
        pager.setAdapter(pagerAdapter);
        // Called after setAdapter so the index refers to the adapter's pages.
        pager.setCurrentItem(currentIndex);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_paging);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.locations = bundle.getParcelableArrayList("locations");
            currentIndex = bundle.getInt("current_index");
            this.category = bundle.getParcelable("category");
        }

        this.setAppTitle("Location Detail");
        this.applyStyle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
