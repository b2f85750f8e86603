/*
 * Opens a tapped video. A single-video list or a useDetailPaging of 0 opens VideoDetailActivity
 * with only that video; otherwise DetailPagingActivity receives the whole list, the tapped index
 * and the category, so the user can page between videos.
 */
package com.garronia.module.video;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garronia.model.YoutubeVideo;
import com.garronia.module.video.fragment.DetailPagingActivity;

import java.util.ArrayList;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final Video01Activity activity;

    VideoItemClickListener(Video01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;

        if (activity.videos.size() == 1 || activity.app.currencyInfo.useDetailPaging == 0) {
            YoutubeVideo video = activity.videos.get(position);

            intent = new Intent(activity, VideoDetailActivity.class);
            intent.putExtra("video", video);
            activity.startActivity(intent);
        } else {
            intent = new Intent(activity, DetailPagingActivity.class);
            // The cast requires the shared videos list to be an ArrayList.
            intent.putParcelableArrayListExtra("videos", (ArrayList<YoutubeVideo>) activity.videos);
            intent.putExtra("current_index", position);
            intent.putExtra("category", activity.category);
            activity.startActivity(intent);
        }
    }
}
