/*
 * Receives one page of playlist videos for VideoFeed02Activity and merges it into the activity's
 * shared feed state, or reports the failure through the activity's warning or retry UI.
 */
package com.garronia.module.video_feed;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.VideoFeed;
import com.garronia.model.VideoFeedListCallback;

import java.util.List;

class VideoFeed02Callback implements VideoFeedListCallback {
    final VideoFeed02Activity activity;

    VideoFeed02Callback(VideoFeed02Activity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(List<VideoFeed> videos, boolean more, String pageToken, ApiError error) {
        if (error == null) {
            activity.hideFlagLayout();
            // Pages are appended rather than replacing the list, so the grid grows with each
            // scroll-triggered fetch; loading is cleared last, which lets the scroll listener
            // request the next page.
            activity.videos.addAll(videos);
            activity.adapter.notifyDataSetChanged();
            activity.hasMore = more;
            activity.pageToken = pageToken;
            activity.loading = false;
        } else {
            // An error code equal to warningCode shows a warning, others a retry dialog; either
            // way loading stays set.
            if (error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
            }
        }

    }
}
