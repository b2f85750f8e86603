/*
 * Opens detail for a tapped thumbnail cell, using the position captured when the cell was bound.
 * One video, or useDetailPaging equal to 0, shows only that video. Otherwise DetailPagingActivity
 * gets the list, the start index, whether paging is done, the next page token and the feed URL, so
 * it can keep loading.
 */
package com.garronia.module.video_feed;

import android.content.Intent;
import android.view.View;

import com.garronia.model.VideoFeed;
import com.garronia.module.video_feed.fragment.DetailPagingActivity;

import java.util.ArrayList;

class ThumbnailItemClickListener implements View.OnClickListener {
    final ThumbnailFeedAdapter adapter;
    final int position;

    ThumbnailItemClickListener(ThumbnailFeedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Either condition selects the single-video screen; 6 videos with useDetailPaging 1 open
        // the pager instead.
        if (adapter.activity.videos.size() == 1 || adapter.activity.app.currencyInfo.useDetailPaging == 0) {
            VideoFeed selectedVideo = adapter.activity.adapter.getFeed(this.position);
            Intent intent = new Intent(adapter.activity, VideoFeedDetailActivity.class);
            intent.putExtra("video", selectedVideo);
            adapter.activity.startActivity(intent);
        }
        else {
            Intent intent = new Intent(adapter.activity, DetailPagingActivity.class);
            // The cast throws ClassCastException unless videos is an ArrayList at run time.
            intent.putParcelableArrayListExtra("videos", (ArrayList) adapter.activity.videos);
            intent.putExtra("current_index", this.position);
            // Sent as the inverse of hasMore, so true means the last page has already arrived.
            intent.putExtra("loaded_all_data", !adapter.activity.hasMore);
            intent.putExtra("next_page_token", adapter.activity.pageToken);
            intent.putExtra("url_string", adapter.activity.url);
            adapter.activity.startActivity(intent);
        }
    }
}
