/*
 * Receives a fetched video list for Video01Activity. On success it hides the flag layout, replaces
 * the activity's videos reference and tells the adapter to redraw; an error whose code equals
 * app.warningCode shows a warning, and any other error shows a retry dialog.
 */
package com.garronia.module.video;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.YoutubeVideo;
import com.garronia.model.YoutubeVideoListCallback;

import java.util.List;

class VideoListCallback implements YoutubeVideoListCallback {
    final Video01Activity activity;

    VideoListCallback(Video01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(List<YoutubeVideo> videos, ApiError error) {
        if (error == null) {
            activity.hideFlagLayout();
            activity.videos = videos;
            activity.adapter.notifyDataSetChanged();
        } else if (error.code.equals(activity.app.warningCode)) {
            activity.showWarning(error.message);
        } else {
            activity.showRetryDialog(activity.getString(R.string.error), error.message);
        }
    }
}
