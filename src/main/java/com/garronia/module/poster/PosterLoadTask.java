/*
 * Downloads the current poster image of a Poster01Activity off the main thread and shows it.
 * onPreExecute shows progress, doInBackground hands the poster's image URL to downloadBitmap, and
 * onPostExecute hides progress. It then either sets the bitmap on posterView or shows an error
 * toast and closes the activity.
 */
package com.garronia.module.poster;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

public class PosterLoadTask extends AsyncTask<Void, Void, Bitmap> {
    final Poster01Activity activity;

    public PosterLoadTask(Poster01Activity posterActivity) {
        activity = posterActivity;
    }

    protected Bitmap loadBitmapInBackground(Void... voids) {
        String url = activity.posterModel.image.url;
        return activity.downloadBitmap(url);
    }

    protected void showBitmap(Bitmap bitmap) {
        activity.showProgress(false);
        // The outcome is chosen by the activity flag, not by whether the bitmap is null.
        if (activity.imageLoadFailed) {
            Toast.makeText(activity, R.string.error_cannot_load_image, Toast.LENGTH_LONG).show();
            activity.finish();
        } else {
            activity.posterView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected Bitmap doInBackground(Void[] params) {
        return loadBitmapInBackground(params);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        showBitmap(bitmap);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgress(true);
    }
}
