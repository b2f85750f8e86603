/*
 * Takes the category fetch result for VideoCategory02Activity. On success it hides the failure
 * layout, appends the items to the activity's list without clearing it, and redraws the list. An
 * error whose code equals app's warningCode shows a warning; any other error opens a retry dialog
 * with the message.
 */
package com.garronia.module.video_category;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.VideoCategory;
import com.garronia.model.VideoCategoryListCallback;

import java.util.List;

class Category02LoadListener implements VideoCategoryListCallback {
    final VideoCategory02Activity outer;

    Category02LoadListener(VideoCategory02Activity outer) {
        this.outer = outer;
    }

    @Override
    public void deliver(List<VideoCategory> items, ApiError error) {
        if (error == null) {
            outer.hideFlagLayout();
            outer.categories.addAll(items);
            outer.adapter.notifyDataSetChanged();
        } else if (error.code.equals(outer.app.warningCode)) {
            outer.showWarning(error.message);
        } else {
            outer.showRetryDialog(outer.getString(R.string.error), error.message);
        }
    }
}
