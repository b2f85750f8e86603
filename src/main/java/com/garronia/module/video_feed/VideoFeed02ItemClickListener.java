/*
 * Opens a detail screen when a grid cell is tapped, either showing that one video alone or a
 * paging screen that receives the whole loaded list.
 */
package com.garronia.module.video_feed;

import android.content.Intent;
import android.view.View;

import com.garronia.model.VideoFeed;
import com.garronia.module.video_feed.fragment.DetailPagingActivity;

import java.util.ArrayList;

class VideoFeed02ItemClickListener implements View.OnClickListener {
    final VideoFeed02Adapter adapter;
    final int position;

    VideoFeed02ItemClickListener(VideoFeed02Adapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // If exactly one video is loaded, or app.currencyInfo.useDetailPaging is 0, only the
        // tapped video is sent to VideoFeedDetailActivity.
        if (adapter.activity.videos.size() == 1 || adapter.activity.app.currencyInfo.useDetailPaging == 0) {
            VideoFeed video = adapter.activity.adapter.getVideo(position);
            Intent intent = new Intent(adapter.activity, VideoFeedDetailActivity.class);
            intent.putExtra("video", video);
            adapter.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.activity, DetailPagingActivity.class);
            // The paging screen gets the list, the tapped index, whether all pages are loaded (the
            // inverse of hasMore), the next token and the base URL so it can keep fetching. For
            // example, tapping position 4 with hasMore true sends current_index 4 and
            // loaded_all_data false.
            intent.putParcelableArrayListExtra("videos", (ArrayList<? extends android.os.Parcelable>) adapter.activity.videos);
            intent.putExtra("current_index", position);
            intent.putExtra("loaded_all_data", !adapter.activity.hasMore);
            intent.putExtra("next_page_token", adapter.activity.pageToken);
            intent.putExtra("url_string", adapter.activity.url);
            adapter.activity.startActivity(intent);
        }
    }
}
