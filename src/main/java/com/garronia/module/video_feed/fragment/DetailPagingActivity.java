/*
 * Shows a swipeable pager of video detail pages built from a list of videos passed in the
 * launching intent, and grows that list as the user nears its end. onCreate reads the videos,
 * start index, paging flag, base feed address and page token from the extras, then applyStyle
 * wires the pager to a VideoPagerAdapter and a PagingPageListener. The listener calls refresh,
 * which fetches the next feed page, and VideoLoadCallback appends the results and updates loading,
 * loadedAllData and nextPageToken. The adapter, listener and callback read or write these
 * package-visible fields directly.
 */
package com.garronia.module.video_feed.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garronia.transformer.PageTransformer;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.VideoFeed;
import com.garronia.single_theme.AbstractFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class DetailPagingActivity extends AbstractFragmentActivity {

    protected String tag = DetailPagingActivity.class.getSimpleName();

    // UI References
    private ViewPager pager;
    /**
     * Being static, this value is shared by every instance and outlives a single launch; onCreate
     * overwrites it only when extras are present.
     */
    private static int currentIndex = 0;

    PagerAdapter adapter;

    boolean loadedAllData = false;
    /**
     * Set by refresh and cleared by VideoLoadCallback on success or error; the page listener skips
     * fetching while it is true.
     */
    boolean loading = false;
    private String url;
    String nextPageToken = "";

    List<VideoFeed> videos = new ArrayList<VideoFeed>();

    @Override
    protected void applyStyle() {
        super.applyStyle();

        pager = (ViewPager) findViewById(R.id.pager);
        adapter = new VideoPagerAdapter(this , getSupportFragmentManager());

        // Enable page transformer for nice animation
        pager.setPageTransformer(true, new PageTransformer());

        pager.setAdapter(adapter);
        pager.setCurrentItem(currentIndex);

        pager.addOnPageChangeListener(new PagingPageListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_paging);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            videos = b.getParcelableArrayList("videos");
            currentIndex = b.getInt("current_index");
            // A missing flag defaults to true, so the list counts as complete and no further pages
            // are requested.
            loadedAllData = b.getBoolean("loaded_all_data", true);
            url = b.getString("url_string", "");
            nextPageToken = b.getString("next_page_token" , "");
        }

        setAppTitle("Video Detail");

        applyStyle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void refresh(View view) {
        loading = true;

        String newUrl = url;
        // With a null or empty token the base address is fetched unchanged; a token "abc" gives
        // url + "&pageToken=abc".
        if ( nextPageToken != null && !nextPageToken.equals("")){
            newUrl += "&pageToken=" + nextPageToken;
        }
        VideoFeed.fetchFeed(this, newUrl, tag, new VideoLoadCallback(this));
    }
}
