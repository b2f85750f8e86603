/*
 * Handles the result of Poster.fetchPoster for Poster01Activity. On success it stores the poster
 * and shows the cached local file for the image URL when one decodes; otherwise it starts the
 * permission-then-download path. An error whose code equals app.warningCode shows a warning, and
 * any other error offers a retry dialog.
 */
package com.garronia.module.poster;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.Poster;
import com.garronia.model.PosterCallback;
import com.garronia.model.data.ImageCacheDao;

class PosterModelListener implements PosterCallback {
    final Poster01Activity activity;

    PosterModelListener(Poster01Activity posterActivity) {
        activity = posterActivity;
    }

    @Override
    public void onResult(Poster poster, ApiError error) {
        if (error == null) {
            activity.hideFlagLayout();
            activity.posterModel = poster;

            // A poster without an image only hides the flag layout and shows nothing further.
            if (activity.posterModel.image != null) {
                Bitmap src = null;
                if (ImageCacheDao.isImageCached(activity, activity.posterModel.image.url)) {
                    String path = ImageCacheDao.getLocalPath(activity, activity.posterModel.image.url);
                    src = BitmapFactory.decodeFile(path);
                    activity.posterView.setImageBitmap(src);
                }
                // Covers both an uncached URL and a cached path whose file fails to decode, since
                // decodeFile then returns null, so a stale entry leads to a fresh download.
                if (src == null) {
                    activity.requestStoragePermission();
                }
            }
        } else if (error.code.equals(activity.app.warningCode)) {
            activity.showWarning(error.message);
        } else {
            activity.showRetryDialog(activity.getString(R.string.error), error.message);
        }
    }
}
