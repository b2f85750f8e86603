/*
 * Full-screen pinch-zoom viewer for one image URL passed as the image_url extra. onCreate removes
 * the title bar and enters full screen, stores the URL as the view's tag and starts LoadImageTask
 * with it. savePhotoAction asks for confirmation first. checkStoragePermission saves at once below
 * API 23 or when write-storage access is already granted. Otherwise it requests access with code
 * 9000, and onRequestPermissionsResult saves once that access is granted.
 */
package com.garronia.single_theme;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageZoomActivity extends AbstractActivity {
    private String imageUrl;
    ImageViewTouch imageView;
    /**
     * Set by downloadBitmap: true after an IOException, and false after a read that succeeds.
     */
    boolean loadFailed = false;

    /**
     * This is a blocking network read, so it must run off the main thread. It returns null and
     * sets loadFailed on an IOException. It can also return null with loadFailed false when the
     * stream is not a decodable image.
     */
    Bitmap downloadBitmap(String url) {
        Bitmap bm = null;
        try {
            URL imageUrl = new URL(url);
            URLConnection conn = imageUrl
                    .openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);

            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();

            loadFailed = false;

        } catch (IOException e) {
            loadFailed = true;
            Log.e("Hub", "Error getting the image from server : " + e.getMessage());
        }
        return bm;
    }

    /**
     * Does nothing unless the view holds a BitmapDrawable. Saving runs on its own thread.
     */
    private void saveImage() {
        Drawable drawable = imageView.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) return;
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;

        Bitmap bitmapToSave = bitmapDrawable.getBitmap();
        new SaveImageThread(this, bitmapToSave).start();

    }

    final void checkStoragePermission() {
        // Below API 23, permissions are granted at install time, so no runtime check is made.
        if (Build.VERSION.SDK_INT < 23) {
            saveImage();
        } else if (android.support.v4.content.ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            saveImage();
        } else {
            // Show permission request popup
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9000);
        }
    }

    public void closeAction(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because window features cannot be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // When redirected is true, no layout is set and nothing is loaded.
        if (!redirected) {
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            imageUrl = extras.getString("image_url");
            setContentView(R.layout.activity_image_fullscreen);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            imageView = (ImageViewTouch) findViewById(R.id.imageView);

            // Saving is hidden unless the shop allows saving images.
            if (app.currencyInfo.canSaveImage != 1) {
                findViewById(R.id.imgSavePhoto).setVisibility(View.INVISIBLE);
            }


            // The URL goes through the tag, so the tag must be set before the task is started with
            // it.
            imageView.setTag(imageUrl);
            new LoadImageTask(this).execute(imageView.getTag().toString());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 9000 matches the request code used in checkStoragePermission; a cancelled request
            // gives empty results, so nothing is saved.
            case 9000: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveImage();
                }
                return;
            }
        }
    }

    public void savePhotoAction(View v) {
        // The Yes button is handled by RetryClickListener and No by NoOpClickListener, both given
        // this activity.
        new AlertDialog.Builder(this)
                .setTitle(R.string.save_photo)
                .setMessage(getString(R.string.save_photo_ask))
                .setPositiveButton(R.string.yes, new RetryClickListener(this)).setNegativeButton(R.string.no, new NoOpClickListener(this)).show();

    }
}
