/*
 * Shows one poster image chosen by the "item" id in the JSON string the launching intent carries
 * as "layout_param". onCreate reads that id and calls Poster.fetchPoster. Its PosterModelListener
 * stores posterModel and then either shows a locally cached copy or calls
 * requestStoragePermission. Once storage permission is held, or isn't needed before Android M, a
 * PosterLoadTask runs downloadBitmap on a background thread. downloadBitmap writes a PNG copy
 * under app.appDataDir and records that path in ImageCacheDao under the poster's image URL. The
 * imageLoadFailed flag, set by the download and read by the task, tells the task whether to show
 * the image or give up.
 */
package com.garronia.module.poster;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.garronia.util.RandomStringGenerator;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.Poster;
import com.garronia.model.data.ImageCacheDao;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.view.TouchImageView;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class Poster01Activity extends AbstractActivity {

    /**
     * Filled either by PosterModelListener on a cache hit or by PosterLoadTask after a download.
     */
    TouchImageView posterView;
    /**
     * Set by PosterModelListener before any download is started, so downloadBitmap and
     * PosterLoadTask can read image.url; startDownload relies on a successful fetch having
     * happened first.
     */
    Poster posterModel;

    protected String logTag = Poster01Activity.class.getSimpleName();
    private String itemId;
    /**
     * Written by downloadBitmap on the background thread and read by PosterLoadTask.showBitmap on
     * the main thread; it becomes true only when connecting or reading throws an IOException.
     */
    boolean imageLoadFailed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster);

        // If the base class has already redirected elsewhere, setup stops right after the layout
        // is set.
        if (redirected) {
            return;
        }
        applyBackgrounds();

        posterView = (TouchImageView) findViewById(R.id.img);
        // Without extras there is neither a title nor an item id, so the header is blanked and
        // nothing is fetched.
        if (getIntent() == null || getIntent().getExtras() == null) {
            setHeaderTitle("");
            return;
        } else {
            appTitle = getIntent().getExtras().getString("layout_name");
            setHeaderTitle(appTitle);
        }
        try {
            // For example {"item":"42"} gives itemId "42"; a missing key gives "" from optString,
            // and a parse failure leaves itemId null, and either way no fetch is made below.
            JSONObject json = new JSONObject(getIntent().getExtras().getString("layout_param"));
            itemId = json.optString("item");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // load the poster
        if (itemId != null && !itemId.isEmpty()) {
            loadPoster();
        }
    }

    private void loadPoster() {
        Poster.fetchPoster(Poster01Activity.this, itemId, logTag, new PosterModelListener(Poster01Activity.this));
    }

    /**
     * Retries from the metadata fetch, so the cache check and permission path run again too.
     */
    @Override
    public void refresh(View v) {
        loadPoster();
    }

    /**
     * Returns the decoded bitmap, or null when the connection or read threw or decoding produced
     * nothing; only a non-null bitmap is saved and cached.
     */
    Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        InputStream in = null;
        BufferedInputStream buf = null;

        try {
            URLConnection conn = new URL(url).openConnection();
            conn.connect();
            in = conn.getInputStream();
            buf = new BufferedInputStream(in);

            bitmap = BitmapFactory.decodeStream(buf);
            buf.close();
            in.close();
            imageLoadFailed = false;
        } catch (IOException e) {
            imageLoadFailed = true;
            Log.e("Hub","Error getting the image from server : " + e.getMessage());
        }

        // keep a local copy of the image and remember its path for the image url
        if (bitmap != null) {
            FileOutputStream fos = null;
            try {
                // Ten random characters form the file name, such as appDataDir + "/" + ten
                // characters + ".png", so each download writes a new file rather than overwriting
                // an earlier one.
                String path = app.appDataDir + "/" + RandomStringGenerator.generate(10) + ".png";
                fos = new FileOutputStream(path);
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

                // Removing the old entry first means the URL is mapped to the newly written path
                // instead of the earlier one.
                if (ImageCacheDao.isImageCached(Poster01Activity.this, posterModel.image.url)) {
                    ImageCacheDao.removeImage(Poster01Activity.this, posterModel.image.url);
                }
                ImageCacheDao.cacheImage(Poster01Activity.this, posterModel.image.url, path);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bitmap;
    }

    private void startDownload() {
        new PosterLoadTask(Poster01Activity.this).execute();
    }

    /**
     * Before Android M storage permission is granted at install time, so the download starts at
     * once; on later versions it starts only if already granted, otherwise it waits for
     * onRequestPermissionsResult.
     */
    final void requestStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startDownload();
        } else {
            if (ContextCompat.checkSelfPermission(Poster01Activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                startDownload();
            } else {
                // This request code must match the case handled in onRequestPermissionsResult, or
                // the download never starts after the user answers.
                ActivityCompat.requestPermissions(Poster01Activity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9000);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 9000: {
                // grantResults is empty when the request is interrupted; an empty or denied result
                // starts no download and leaves the poster blank.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startDownload();
                }
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // appTitle is null when the activity was opened without extras, which makes the tracked
        // name "Menu - null".
        trackScreen("Menu - " + appTitle);
    }
}
