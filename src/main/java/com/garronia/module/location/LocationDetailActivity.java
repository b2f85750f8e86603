/*
 * Shows one location passed in the location extra: its image, name, address, telephone and detail,
 * with the detail rendered as HTML or plain text according to htmlDetailEnabled. onCreate reads
 * the extra, sets the title and calls applyBackgrounds. applyBackgrounds fills every view from the
 * location field and wires the image click listener, plus a long-click listener when saving is
 * enabled. checkStoragePermission saves the image at once or requests storage permission with code
 * 9000, and onRequestPermissionsResult saves once that request is granted.
 * routeToDestinationAction opens directions to the location's coordinates.
 */
package com.garronia.module.location;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garronia.util.ScreenUtils;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.Location;
import com.garronia.model.RadioOnline;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.view.ContentWebView;

public class LocationDetailActivity extends AbstractActivity {

    protected String TAG = LocationDetailActivity.class.getSimpleName();

    private ContentWebView webView;
    private NetworkImageView imageView;
    /**
     * Set from the intent in onCreate; applyBackgrounds reads its fields without a null check, so
     * it must be non-null before that call.
     */
    Location location;

    /**
     * Saves the displayed image on a separate PhotoSaveThread. It does nothing unless the image
     * view holds a BitmapDrawable.
     */
    private void saveImage() {
        Drawable drawable = imageView.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

        PhotoSaveThread photoThred = new PhotoSaveThread(this, bitmap);
        photoThred.start();
    }

    final void checkStoragePermission() {
        // Below API 23 storage permission is granted at install time, so the image is saved
        // directly.
        if (Build.VERSION.SDK_INT < 23) {
            saveImage();
        } else {
            // 0 is the value of PackageManager.PERMISSION_GRANTED.
            if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                saveImage();
            } else {
                // Request code 9000 is matched in onRequestPermissionsResult, which saves the
                // image once the user grants the permission.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 9000);
            }
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        TextView lblName = (TextView) findViewById(R.id.lblName);
        TextView lblDescription = (TextView) findViewById(R.id.lblDescription);
        TextView lblContact = (TextView) findViewById(R.id.lblContact);
        TextView lblHeadAddress = (TextView) findViewById(R.id.lblHeadAddress);
        TextView lblAddress = (TextView) findViewById(R.id.lblAddress);

        // Update style
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        scrollView.setBackgroundColor(Color.WHITE);

        View imageLayout = findViewById(R.id.viewImageLayout);
        // Unlike the live-stream screen, the image box spans the full screen width with a 3:2
        // ratio: a 1080 px wide screen gives a height of 720.
        int width = ScreenUtils.getScreenWidth(this);

        ViewGroup.LayoutParams params = imageLayout.getLayoutParams();
        params.height = (int) (width / 1.5f);
        imageLayout.setLayoutParams(params);

        // Only the action button gets the regular font here; the labels are not given a typeface
        // in this method.
        Typeface mFont = Typeface.createFromAsset(getAssets(), "NotoSansThai-Regular.ttf");
        Button btnAction = (Button) findViewById(R.id.btnAction);
        btnAction.setTypeface(mFont);

        webView = (ContentWebView) findViewById(R.id.webViewDetail);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // setLayerType exists only from API 11, so older devices skip it; the NewApi suppression
        // relies on this guard.
        if (Build.VERSION.SDK_INT >= 11) {
            webView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        // Exactly one of the web view and the plain description is visible, chosen by
        // htmlDetailEnabled, matching how the detail is filled below.
        if (app.htmlDetailEnabled) {
            webView.setVisibility(View.VISIBLE);
            lblDescription.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.GONE);
            lblDescription.setVisibility(View.VISIBLE);
        }

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        imageView = (NetworkImageView) findViewById(R.id.img);
        imageView.setOnClickListener(new LocationDetailImageClickListener(this));
        // Long-press saving is offered only when canSaveImage is 1.
        if (app.currencyInfo.canSaveImage == 1) {
            imageView.setOnLongClickListener(new LocationDetailLongClickListener(this));
        }

        // fitImage 1 shows the whole image inside the box; any other value crops it to fill the
        // box.
        if (location.fitImage == 1) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // Without an image, the bundled placeholder is shown instead of a network image.
        if (location.image != null) {
            ImageLoader mImageLoader = MyApplication.getInstance().getImageLoader();
            // Normal image loader (No animate)
            imageView.setImageUrl(location.image.url, mImageLoader);
        } else {
            imageView.setImageResource(R.drawable.noimage_3column);
        }

        lblName.setTextColor(app.primaryColor);
        lblHeadAddress.setTextColor(app.primaryColor);
        lblDescription.setTextColor(app.secondaryColor);
        lblContact.setTextColor(app.secondaryColor);
        lblAddress.setTextColor(app.secondaryColor);

        lblName.setText(location.name);
        // The address text is set before the visibility check below.
        lblAddress.setText(location.address);

        // Joins the telephone label string and the number as "label: number"; the line is hidden
        // when the number is null or empty.
        if (location.telephone != null && !location.telephone.equals("")) {
            lblContact.setVisibility(View.VISIBLE);
            lblContact.setText(String.format("%s: %s", getString(R.string.telephone), location.telephone));
        } else {
            lblContact.setVisibility(View.GONE);
        }

        // A null or empty address hides the address text; its heading label stays visible.
        if (location.address != null && !location.address.equals("")) {
            lblAddress.setVisibility(View.VISIBLE);
        } else {
            lblAddress.setVisibility(View.GONE);
        }

        if (app.htmlDetailEnabled) {
            WebSettings detailSettings = webView.getSettings();

            DisplayMetrics metrics = getResources().getDisplayMetrics();
            Display display = getWindowManager().getDefaultDisplay();

            Point size = new Point();
            display.getSize(size);
            int width1 = size.x;

            // The asset folder is the base URL, so the relative font URLs in the CSS resolve to
            // the NotoSansThai files in the assets; the HTML template matches the live-stream
            // screen's.
            String pish = "file:///android_asset/";
            String resource = "NotoSansThai";
            String cssfont = "@font-face { font-family: 'CustomFont'; font-weight: normal; font-style: normal; src: url('" + resource + "-Regular.ttf' ); } " + "@font-face { font-family: 'CustomFont'; font-weight: bold; font-style: normal; src: url('" + resource + "-Bold.ttf' ); } "
                    + "body {background: white; margin: 0px; font-family: CustomFont} a, a:hover, a:active { color: #1E90FF; text-decoration: underline;}";

            // location.detail is inserted as raw HTML; a null detail becomes the text null.
            String html = "<html> <head> <style ='text/css'> " + cssfont + " </style></head><body>" + location.detail + "</body></html>";

            webView.loadDataWithBaseURL(pish, html, "text/html", "utf-8", null);
        } else {
            lblDescription.setText(location.detail);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_detail);

        if (!redirected) {
            // getExtras() returns null for an intent without extras, so callers must always pass
            // the location extra.
            location = getIntent().getExtras().getParcelable("location");

            // Setup application title
            String appTitle = getString(R.string.location_detail);
            setHeaderTitle(appTitle);

            applyBackgrounds();

            // The RadioOnline tag pairs the location's image and name with the web view; it runs
            // after applyBackgrounds, which has already read location.
            if (location != null) {
                RadioOnline online = new RadioOnline();
                online.image = location.image;
                online.title = location.name;

                webView.setTag(online);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 9000:
                // An empty grantResults array means the request was cancelled, so nothing is saved
                // then.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveImage();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // location stays unset when redirected skipped onCreate's setup, so the name is tracked
        // only when a location exists.
        if (location != null) {
            trackScreen("Location Detail - " + location.name);
        }
    }

    public void routeToDestinationAction(View view) {
        // location must be set; its name labels the event and its coordinates form the
        // destination.
        trackEvent("ui_action", "Route to destination", this.location.name);

        // Builds a directions URL with the destination as latitude,longitude, for example
        // daddr=13.7,100.5 when the strings are 13.7 and 100.5, and hands it to any app that
        // handles ACTION_VIEW.
        Intent mIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?f=d&daddr=" + location.latitude + "," + location.longitude));
        startActivity(mIntent);
    }
}
