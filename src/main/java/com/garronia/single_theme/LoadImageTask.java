/*
 * Downloads one image off the UI thread for the zoom screen. onPreExecute shows progress, and
 * doInBackground passes the first parameter as a URL to the activity's downloader. onPostExecute
 * hides progress, then either displays the bitmap or, when the activity has flagged a failure,
 * shows an error toast and closes.
 */
package com.garronia.single_theme;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

public class LoadImageTask extends AsyncTask {

	final ImageZoomActivity activity;


	public LoadImageTask(ImageZoomActivity activity) {
		this.activity = activity;
	}

	protected Bitmap decodeImage(String... params)
	{
		String url = params[0];
		Bitmap bitmap = this.activity.downloadBitmap(url);
		return bitmap;
	}

    protected void showImage(Bitmap bitmap)
    {
        this.activity.showProgress(false);
        // Failure is read from the activity's flag, not from a null bitmap.
        if(this.activity.loadFailed)
        {
            Toast.makeText(this.activity, R.string.error_cannot_load_image, Toast.LENGTH_LONG).show();
            this.activity.finish();
        }
        else
            this.activity.imageView.setImageDrawable(new android.graphics.drawable.BitmapDrawable(this.activity.getResources(), bitmap));
    }

	@Override
	protected Object doInBackground(Object[] objects) {
		return decodeImage((String) objects[0]);
	}

	@Override
	protected void onPostExecute(Object o) {
		Bitmap bitmap = (Bitmap) o;
		showImage(bitmap);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.activity.showProgress(true);
	}
}
