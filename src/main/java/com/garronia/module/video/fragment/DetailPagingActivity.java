/*
 * Shows a swipeable series of video detail pages. onCreate reads the videos list, the start index
 * and the category from the intent extras. applyStyle then attaches a ViewPager to
 * DetailPagerAdapter, which reads the same videos list, and moves to the start index.
 */
package com.garronia.module.video.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.VideoCategory;
import com.garronia.model.YoutubeVideo;
import com.garronia.transformer.PageTransformer;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class DetailPagingActivity extends AbstractFragmentActivity {
    protected String tag = DetailPagingActivity.class.getSimpleName();
    /**
     * Static, so every instance of this activity shares it, and it keeps the value from the last
     * launch that carried extras.
     */
    private static int currentIndex;

    List<YoutubeVideo> videos = new ArrayList<YoutubeVideo>();

    private PagerAdapter pagerAdapter;
    private ViewPager pager;
    private VideoCategory category;

    @Override
    protected void applyStyle() {
        super.applyStyle();

        // Relies on setContentView in onCreate having already run.
        pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new DetailPagerAdapter(this, getSupportFragmentManager());

        pager.setPageTransformer(true, new PageTransformer());
        pager.setAdapter(pagerAdapter);
        // Comes after setAdapter so the index applies to the loaded pages. For example, index 3
        // with five videos opens the fourth page.
        pager.setCurrentItem(currentIndex);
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

        // Without extras, videos stays the empty list from its declaration and currentIndex keeps
        // its earlier static value.
        if (extras != null) {
            videos = extras.getParcelableArrayList("videos");
            currentIndex = extras.getInt("current_index");
            category = extras.getParcelable("category");
        }

        setAppTitle("Video Detail");
        applyStyle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
