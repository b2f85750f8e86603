/*
 * Shows one playlist's videos in a plain ListView and loads further pages when the list reaches
 * its end. Unlike the grid screens, the activity is its own scroll listener, and
 * ListItemClickListener handles taps. onCreate reads the playlist extra, builds a playlist-items
 * URL for 20 results per page and, unless a redirect is reported, sets up the list and fetches
 * page one. ListFeedAdapter and ListLoadCallback share the videos, pageToken, hasMore and loading
 * fields. Each fetch sets loading, and onScroll only requests another page while loading is false.
 */
package com.garronia.module.video_feed;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Playlist;
import com.garronia.model.VideoFeed;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

public class VideoFeed06Activity extends AbstractActivity implements AbsListView.OnScrollListener {
    protected String tag = VideoFeed06Activity.class.getSimpleName();
    List<VideoFeed> videos = new ArrayList<VideoFeed>();
    ListFeedAdapter adapter;
    String url, pageToken;
    boolean hasMore, loading = false;
    private Playlist playlist;
    private ListView listView;

    public void back(View view) {
        this.finish();
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        if (videos == null)
            videos = new ArrayList<VideoFeed>();
        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);

        // Set up the adapter and more event
        listView = (ListView) findViewById(R.id.listView);
        adapter = new ListFeedAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new ListItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        this.setContentView(R.layout.activity_list_layout);
        playlist = getIntent().getExtras().getParcelable("playlist");

        if (playlist == null) {
            this.finish();
        } else {
            this.url = String.format("%s/playlistItems?part=snippet&playlistId=%s&key=%s&maxResults=20", getString(R.string.youtube_api_base_url), playlist.id, this.app.youtubeDeveloperKey);

            if (!this.redirected) {
                this.applyBackgrounds();
                // The list and adapter must exist before the first fetch, because its callback
                // works with that adapter.
                this.refresh(null);
                setHeaderTitle(playlist.title);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            // adapter is null when onCreate finished early or a redirect skipped applyBackgrounds.
            adapter.reset();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (playlist != null) {
            this.trackScreen("Youtube Playlist - " + playlist.title);
        }
    }

    @Override
    public void refresh(View view) {
        loading = true;
        String targetUrl = url;
        // A null or empty pageToken gives the first page; otherwise the saved token selects the
        // next one.
        if (pageToken != null && !pageToken.equals(""))
            targetUrl = url + "&pageToken=" + pageToken;

        VideoFeed.fetchFeed(this, targetUrl, this.tag, new ListLoadCallback(this));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Load the next page once the last item becomes visible
        int last = firstVisibleItem + visibleItemCount;
        // last != 0 keeps an empty list (0 == 0) from firing. With firstVisibleItem 15 and 5
        // visible, last is 20; if that equals totalItemCount 20 and a further page exists with
        // nothing loading and hasShopId false, the next page is fetched.
        if (last != 0 && hasMore && last == totalItemCount && !loading && !hasShopId) {
            refresh(null);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {

    }
}
