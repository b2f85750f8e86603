/*
 * Shows one playlist's videos in a two-column staggered grid that fetches 20 items per page as the
 * user scrolls. onCreate finishes the screen when the playlist extra is missing. Otherwise it
 * builds the playlist-items URL and, unless the base activity reports a redirect, sets up the grid
 * and requests page one. HighlightFeedAdapter, VideoFeed03Callback and VideoFeed03ScrollListener
 * read and write the videos, pageToken, hasMore and loading fields directly. loading is set on
 * every fetch and cleared only by a successful callback, and the scroll listener checks it before
 * starting another request.
 */
package com.garronia.module.video_feed;

import android.os.Bundle;
import android.support.v4.widget.StaggeredGridView;
import android.view.View;
import android.widget.LinearLayout;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Playlist;
import com.garronia.model.VideoFeed;
import com.garronia.single_theme.AbstractActivity;

import java.util.ArrayList;
import java.util.List;

public class VideoFeed03Activity extends AbstractActivity {
    protected String tag = VideoFeed03Activity.class.getSimpleName();
    List<VideoFeed> videos = new ArrayList<VideoFeed>();
    HighlightFeedAdapter adapter;
    String url, pageToken;
    boolean hasMore, loading = false;
    private Playlist playlist;
    private StaggeredGridView gridView;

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
        adapter = new HighlightFeedAdapter(this, this);
        gridView = (StaggeredGridView) findViewById(R.id.grid);
        // Two columns per row; HighlightFeedAdapter supplies the cells.
        gridView.setColumnCount(2);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new VideoFeed03ScrollListener(this));
    }

    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);
        this.setContentView(R.layout.activity_multiple_column);
        playlist = getIntent().getExtras().getParcelable("playlist");

        if (playlist == null) {
            this.finish();
        } else {
            this.url = String.format("%s/playlistItems?part=snippet&playlistId=%s&key=%s&maxResults=20", getString(R.string.youtube_api_base_url), playlist.id, this.app.youtubeDeveloperKey);

            if (!this.redirected) {
                // The grid is set up before the first fetch because the callback notifies the
                // adapter created here.
                this.applyBackgrounds();
                this.refresh(null);
                setHeaderTitle(playlist.title);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            // adapter stays null if onCreate finished early or a redirect skipped
            // applyBackgrounds.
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
        // With pageToken null or empty the request is for the first page; otherwise the token from
        // the last successful callback picks the next one.
        if (pageToken != null && !pageToken.equals(""))
            targetUrl = url + "&pageToken=" + pageToken;

        VideoFeed.fetchFeed(this, targetUrl, this.tag, new VideoFeed03Callback(this));
    }
}
