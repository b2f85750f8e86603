/*
 * Receives one page of videos for VideoFeed04Activity. On success it appends the page to the
 * shared list, refreshes the adapter and stores the paging state; on error it shows a warning or a
 * retry dialog.
 */
package com.garronia.module.video_feed;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.VideoFeed;
import com.garronia.model.VideoFeedListCallback;

import java.util.List;

class GridLoadCallback implements VideoFeedListCallback {
    final VideoFeed04Activity activity;

    GridLoadCallback(VideoFeed04Activity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(List<VideoFeed> videos, boolean hasMore, String pageToken, ApiError error) {
        if (error == null) {
            activity.hideFlagLayout();
            // The rows are appended before notifyDataSetChanged so the adapter's count includes
            // them; 20 held plus 10 delivered gives 30.
            activity.videos.addAll(videos);
            activity.adapter.notifyDataSetChanged();
            activity.hasMore = hasMore;
            activity.pageToken = pageToken;
            // Only the success branch clears loading, and that is what lets the scroll listener
            // ask for the next page.
            activity.loading = false;
        }
        else {
            // An error whose code equals the app's warningCode is shown as a warning, not as a
            // retry prompt.
            if (error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            }
            else {
                // show error
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
            }
        }
    }
}
