/*
 * Shows one e-book's detail screen and lets the user open or download its PDF and save its cover
 * image. The e-book either arrives as a parcelable extra or is fetched by ref_id through
 * EBookDetailCallback, which calls back into showEbook. Downloading runs in PdfDownloadTask and
 * cover saving in ImageSaveThread. Both sit behind a write-storage permission request whose result
 * is routed back by request code. A SharedPreferences file maps "id:modified" keys to saved PDF
 * names, and showEbook, downloadOrOpenPdf and the download task all read or write it.
 */
package com.garronia.module.ebook;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.dialog.ProgressDialogFragment;
import com.garronia.model.EBook;
import com.garronia.model.RadioOnline;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.SplashActivity;
import com.garronia.view.ContentWebView;

import java.io.File;

public class Detail01Activity extends AbstractActivity {

    private View notificationView;
    private TextView notificationMessage;

    /**
     * The package-private fields ebook, loadingDialog, descriptionWebView and downloadButton are
     * read and written by the callback and task classes in this package.
     */
    EBook ebook;
    ProgressDialogFragment loadingDialog;
    /**
     * Set only when the screen was opened with a ref_id extra; closeAction uses it to decide
     * between finishing and restarting at SplashActivity.
     */
    private String refId;
    private PdfDownloadTask downloadTask;
    private TextView nameView;
    ContentWebView descriptionWebView;
    private NetworkImageView coverImage;
    Button downloadButton;
    private ScrollView scrollView;

    protected String logTag = Detail01Activity.class.getSimpleName();

    /**
     * setLoading(false) dismisses the dialog made by the last setLoading(true), so the calls must
     * come in pairs with the true call first.
     */
    void setLoading(boolean start) {
        if (start) {
            loadingDialog = new ProgressDialogFragment();
            Bundle args = new Bundle();
            loadingDialog.setArguments(args);
            loadingDialog.show(getFragmentManager(), "tag");
        } else
            loadingDialog.dismiss();
    }

    private void saveCoverImage() {
        // Any drawable that is not a BitmapDrawable, including no drawable at all, returns without
        // saving anything.
        if (!(coverImage.getDrawable() instanceof BitmapDrawable)) return;
        Bitmap cover = ((BitmapDrawable) coverImage.getDrawable()).getBitmap();
        new ImageSaveThread(this, cover).start();
    }

    final void checkWritePermissionAndSave() {
        // Before Android M, permissions are granted at install and saving goes ahead. From M on, a
        // missing grant triggers a request with code 9000, and onRequestPermissionsResult resumes
        // the save.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            saveCoverImage();
        } else {
            int permissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                saveCoverImage();
            } else {
                android.support.v4.app.ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        9000);
            }
        }
    }

    final void showEbook() {
        // Does nothing when ebook is null, which leaves the views as they were.
        if (ebook != null) {
            scrollView.setVisibility(View.VISIBLE);
            nameView.setText(ebook.name);
            boolean found = false;
            SharedPreferences sp = getSharedPreferences(getString(R.string.preference_file_ebook_key), Context.MODE_PRIVATE);
            // A download counts only if the preference holds the exact "id:modified" key and the
            // named file is still in appDataDir. After the e-book's modified value changes, the
            // old key no longer matches and the button keeps its default label.
            if (sp.contains(ebook.id + ":" + ebook.modified)) {
                String fileName = sp.getString(ebook.id + ":" + ebook.modified, "");
                File pdfFile = new File(app.appDataDir + File.separator + fileName + ".pdf");
                found = pdfFile.exists();
            }
            if (found) downloadButton.setText(R.string.open);
            WebSettings webSettings = descriptionWebView.getSettings();
            DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
            Display display = getWindowManager().getDefaultDisplay();
            int width;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
                Point size = new Point();
                display.getSize(size);
                width = size.x;
            } else {
                width = display.getWidth();
            }

            // The detail HTML is wrapped in a page whose @font-face rules name font files relative
            // to the base URL used below.
            String url = "<html> <head> <style ='text/css'> @font-face { font-family: 'CustomFont'; font-weight: normal; font-style: normal; src: url('NotoSansThai-Regular.ttf' ); } @font-face { font-family: 'CustomFont'; font-weight: bold; font-style: normal; src: url('NotoSansThai-Bold.ttf' ); } body {background: white; margin: 0px; font-family: 'CustomFont';} a, a:hover, a:active { color: #1E90FF; text-decoration: underline;} </style></head><body>"
                    + ebook.detail + "</body></html>";
            descriptionWebView.loadDataWithBaseURL("file:///android_asset/", url, "text/html", "utf-8", null);

            // A fitImage of 1 shows the whole cover scaled to fit; any other value crops it to
            // fill the view.
            if (ebook.fitImage == 1)
                coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            else
                coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Without an image, a local placeholder drawable is shown.
            if (ebook.image != null)
                coverImage.setImageUrl(ebook.image.url, MyApplication.getInstance().getImageLoader());
            else
                coverImage.setImageResource(R.drawable.noimage_3column);
        }
    }

    private void fetchEbook() {
        // The result arrives asynchronously in EBookDetailCallback, which stores ebook and calls
        // showEbook.
        EBook.ebookById(this, refId, logTag, new EBookDetailCallback(this));
    }

    private void downloadOrOpenPdf() {
        boolean found = false;
        File pdfFile = null;

        SharedPreferences sp = getSharedPreferences(getString(R.string.preference_file_ebook_key), Context.MODE_PRIVATE);
        // This is the same key and file lookup as in showEbook. A stored name whose file has been
        // deleted falls through to a new download.
        if (sp.contains(ebook.id + ":" + ebook.modified)) {
            String fileName = sp.getString(ebook.id + ":" + ebook.modified, "");
            pdfFile = new File(app.appDataDir + File.separator + fileName + ".pdf");
            found = pdfFile.exists();
        }
        // Opens the stored PDF in an external viewer. NO_HISTORY keeps that viewer out of the back
        // stack once the user leaves it.
        if (found && pdfFile != null) {
            trackEvent("ui_action", "Open EBook", ebook.name);
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(pdfIntent);
        } else {
            // A new task is created each time because an AsyncTask instance can execute only once.
            // The field keeps the latest task so onDestroy can cancel it.
            downloadTask = new PdfDownloadTask(this);
            downloadTask.execute(new String[]{ebook.link});
        }
    }

    /*
    Actions
     */
    public void closeAction(View view) {
        // A non-empty refId marks a screen opened by reference id. If this activity is alone in
        // its task, SplashActivity is started with a cleared task instead of finishing, so closing
        // does not leave the task empty.
        if (refId != null && !refId.isEmpty()) {
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (isTaskRoot()) {
                    Intent intent = new Intent(this, SplashActivity.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    else
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    finish();
                }
            } else {
                // Before Lollipop the task depth comes from getRunningTasks, whose first entry is
                // the current task; a count of one means this screen is the only activity in it.
                if (activityManager.getRunningTasks(10).get(0).numActivities == 1) {
                    Intent intent = new Intent(this, SplashActivity.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    else
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    public void downloadAction(View view) {
        /*
        Permission is request at Android M+
         */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            downloadOrOpenPdf();
        } else {
            int permissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                downloadOrOpenPdf();
            } else {
                android.support.v4.app.ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        9001);
            }
        }
    }

    /*
    Android Activity lifecycle
     */
    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        // Views are looked up here, so applyBackgrounds must run before showEbook, fetchEbook or
        // anything else that touches these fields.
        notificationView = findViewById(R.id.viewNotification);
        notificationMessage = (TextView) findViewById(R.id.lblNotiMessage);

        downloadButton = (Button) findViewById(R.id.btnDownload);
        // Set font
        Typeface type = Typeface.createFromAsset(getAssets(), "NotoSansThai-Regular.ttf");
        // This is the same font file the description page uses for its regular face.
        downloadButton.setTypeface(type);

        descriptionWebView = (ContentWebView) findViewById(R.id.webViewDetail);
        descriptionWebView.setBackgroundColor(Color.TRANSPARENT);
        coverImage = (NetworkImageView) findViewById(R.id.imgView);

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width;
        Display display = getWindowManager().getDefaultDisplay();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            width = size.x;
        } else {
            width = display.getWidth();
        }

        ViewGroup.LayoutParams params = coverImage.getLayoutParams();
        // The cover takes 1/2.5 of the screen width, and its height is that width divided by 0.71.
        // For example, a 1080 px wide screen gives (int)(1080/2.5) = 432 and (int)(432/0.71) = 608
        // px.
        params.width = (int) (width / 2.5f);
        params.height = (int) (params.width / 0.71f);
        coverImage.setLayoutParams(params);

        // Long-press saving is offered only when currencyInfo is present with canSaveImage equal
        // to 1.
        if (app.currencyInfo != null && app.currencyInfo.canSaveImage == 1)
            coverImage.setOnLongClickListener(new LongClickSaveListener(this));

        if (Build.VERSION.SDK_INT >= 11) {
            // LAYER_TYPE_NONE renders the web view without an offscreen layer.
            descriptionWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        nameView = (TextView) findViewById(R.id.lblName);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        nameView.setTextColor(app.primaryColor);
        // If User not choose shop yet
        if (app.currencyInfo == null || app.shopSettings == null || app.shopSettings.mainTheme == null) {
            // Missing currency info, shop settings or main theme sends the user back to
            // SplashActivity in a fresh task. This method does not finish the activity itself.
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same refId-based close logic as the close button.
        closeAction(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebook_detail);

        // When redirected is true, no views are bound and no e-book is loaded.
        if (!redirected) {
            setHeaderTitle(getString(R.string.ebook_detail));
            applyBackgrounds();
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // An "ebook" extra is shown at once. Otherwise ref_id is read and the content
                // stays hidden until the fetch returns. With no extras at all, nothing loads.
                if (bundle.containsKey("ebook")) {
                    ebook = bundle.getParcelable("ebook");
                    if (ebook != null) {
                        RadioOnline radioOnline = new RadioOnline();
                        radioOnline.image = ebook.image;
                        radioOnline.title = ebook.name;
                        // The web view's tag carries the e-book's image and name as a RadioOnline
                        // object; EBookDetailCallback sets the same tag after a fetch.
                        descriptionWebView.setTag(radioOnline);
                    }
                    showEbook();
                } else {
                    refId = bundle.getString("ref_id");
                    scrollView.setVisibility(View.GONE);
                    fetchEbook();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // cancel(true) interrupts the background download. AsyncTask then skips onPostExecute, so
        // the completion handler never runs against the destroyed activity.
        if (downloadTask != null)
            downloadTask.cancel(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Request code 9000 comes from the cover-save request and 9001 from the download
            // request.
            case 9000: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            /*
                            Continue to save the photo
                             */
                    saveCoverImage();
                }
                break;
            }
            case 9001: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            /*
                            Continue to Download
                             */
                    downloadOrOpenPdf();
                }

                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracking here happens only when ebook is already known from the intent; fetched e-books
        // are tracked by EBookDetailCallback.
        if (!redirected && ebook != null)
            trackScreen("EBook Detail - " + ebook.name);
    }

    @Override
    public void refresh(View rootView) {
        // Refetches only if no e-book has been loaded yet, reusing the refId read in onCreate.
        if (ebook == null) fetchEbook();
    }
}
