/*
 * Receives the result of a feed-page request started by DetailPagingActivity.refresh and writes it
 * back into the activity. On success the new videos are appended, the adapter is told to rebuild
 * its pages and the paging fields are updated; on error only the loading flag changes and a
 * warning or retry dialog is shown.
 */
package com.garronia.module.video_feed.fragment;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.VideoFeed;
import com.garronia.model.VideoFeedListCallback;

import java.util.List;

class VideoLoadCallback implements VideoFeedListCallback {
    final DetailPagingActivity activity;

    VideoLoadCallback(DetailPagingActivity activity1) {
        activity = activity1;
    }

    @Override
    public void deliver(List<VideoFeed> newVideos, boolean hasMoreData, String nextPageToken, ApiError error) {
        if (error == null) {
            activity.hideFooter();
            activity.videos.addAll(newVideos);
            // Needed after the list grows so the pager's page count takes in the appended videos.
            activity.adapter.notifyDataSetChanged();

            // hasMoreData false marks the list complete, which stops the page listener from
            // requesting more.
            activity.loadedAllData = !hasMoreData;
            activity.nextPageToken = nextPageToken;
            activity.loading = false;
        } else {
            // Cleared so a later scroll can try again; loadedAllData and nextPageToken keep their
            // previous values.
            activity.loading = false;
            // Errors carrying the app's warningCode get a plain warning; all others get a retry
            // dialog.
            if (error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
            }
        }
    }
}
