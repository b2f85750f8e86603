/*
 * Receives the result of a category fetch for a Video01Activity: on success it stores the
 * category, reports a screen view only when the name is non-empty, then loads that category's
 * videos; on error it shows an alert.
 */
package com.garronia.module.video;

import com.garronia.model.ApiError;
import com.garronia.model.VideoCategory;
import com.garronia.model.VideoCategoryCallback;

class CategoryCallback implements VideoCategoryCallback {
    final Video01Activity activity;

    CategoryCallback(Video01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void deliver(VideoCategory category, ApiError error) {
        if (error == null) {
            activity.category = category;
            if (activity.category != null && activity.category.name != null && !activity.category.name.equals("")) {
                activity.trackScreen("Video Category - " + activity.category.name);
            }

            // The video fetch runs after storing the category because loadVideos reads
            // category.uuid.
            activity.refresh(null);
        } else {
            activity.showAlert("Not found a video category!", error.message);
        }
    }
}
