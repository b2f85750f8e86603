/*
 * Handles taps on the list rows of VideoFeed06Activity, using the position supplied by the list. A
 * single video, or useDetailPaging equal to 0, opens the single-video screen. Otherwise the full
 * list and paging state go to DetailPagingActivity, so it can start at the tapped row and continue
 * loading.
 */
package com.garronia.module.video_feed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.model.VideoFeed;
import com.garronia.module.video_feed.fragment.DetailPagingActivity;

import java.util.ArrayList;

class ListItemClickListener implements AdapterView.OnItemClickListener  {
    final VideoFeed06Activity activity;

    ListItemClickListener(VideoFeed06Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Either condition is enough; for example 12 videos with useDetailPaging 0 still opens
        // only the tapped one.
        if (this.activity.videos.size() == 1 || this.activity.app.currencyInfo.useDetailPaging == 0) {
            VideoFeed selectedVideo = (VideoFeed)this.activity.videos.get(position);
            Intent intent = new Intent(this.activity, VideoFeedDetailActivity.class);
            intent.putExtra("video", selectedVideo);
            this.activity.startActivity(intent);
        }
        else {
            Intent intent = new Intent(this.activity, DetailPagingActivity.class);
            // The cast throws ClassCastException unless videos is an ArrayList at run time.
            intent.putParcelableArrayListExtra("videos", (ArrayList) this.activity.videos);
            intent.putExtra("current_index", position);
            // The inverse of hasMore: true only when no further pages exist.
            intent.putExtra("loaded_all_data", !this.activity.hasMore);
            intent.putExtra("next_page_token", this.activity.pageToken);
            intent.putExtra("url_string", this.activity.url);
            this.activity.startActivity(intent);
        }
    }
}
