/*
 * Shows one point item and redeems it. The item comes from the intent or from the server, and
 * refresh always fetches it again, so the views stay hidden until onPointItemResult binds the
 * server copy. Redemption goes from redeemAction through a confirm dialog and an optional barcode
 * scan to redeem. Its outcome returns in onResult, which stores the returned user as
 * ModuleLocator.currentShop. A long press can save the image to storage, with a runtime permission
 * request on newer devices and a background thread for the file writing.
 */
package com.garronia.module.point;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.PointItem;
import com.garronia.model.PointItemCallback;
import com.garronia.model.User;
import com.garronia.model.UserIndexCallback;
import com.garronia.module.ModuleLocator;
import com.garronia.module.member.Member01Activity;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.util.MediaStoreHelper;
import com.garronia.util.RandomStringGenerator;
import com.garronia.view.ContentWebView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One point redemption item, the single-screen twin of fragment/PointItemDetailFragment. The item
 * comes as a "point_item" parcel (item list, point history) or is fetched by "ref_id"
 * (notification). Redeem: without a member it opens the member screen; else, after a confirm,
 * it scans the shop code when the item asks for it (isScanUse 1) or redeems at once, and a
 * success leads to the point history.
 */
public class Detail01Activity extends AbstractActivity implements PointItemCallback, UserIndexCallback {

    /**
     * Passed as the tag of every request this screen makes.
     */
    protected String tag = Detail01Activity.class.getSimpleName();
    /**
     * Null when the screen was opened with only "ref_id"; replaced by the server's copy on each
     * successful load.
     */
    PointItem pointItem;
    private ContentWebView webView;
    private TextView nameLabel, dateLabel, pointLabel;
    private NetworkImageView imageView;
    private View scrollView, buttonLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_detail);

        if (!redirected) {
            applyBackgrounds();
            setHeaderTitle(getString(R.string.point_item_detail));
            Bundle extras = getIntent().getExtras();
            // The value may be null here, and refresh then loads the item by "ref_id" instead.
            pointItem = extras.getParcelable("point_item");
            // Even when a parcel was given, the item is fetched again so that the screen shows the
            // server's current data.
            refresh(null);
        }
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        webView = (ContentWebView) findViewById(R.id.webViewDetail);
        // A fully transparent background lets the layout show through the web view.
        webView.setBackgroundColor(0x00000000);
        nameLabel = (TextView) findViewById(R.id.lblName);
        dateLabel = (TextView) findViewById(R.id.lblDate);
        pointLabel = (TextView) findViewById(R.id.lblPoint);
        imageView = (NetworkImageView) findViewById(R.id.imgView);
        scrollView = findViewById(R.id.scrollView);
        buttonLayout = findViewById(R.id.layoutButton);
        // Both stay hidden until bindItem runs, so a failed or empty load never shows stale or
        // blank fields.
        scrollView.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        nameLabel.setTextColor(app.primaryColor);

        Button actionButton = (Button) findViewById(R.id.btnAction);
        actionButton.setText(R.string.redeem_point);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redeemAction();
            }
        });

        // The long press for saving the image is attached only when the currency info allows it
        // with a value of 1.
        if (app.currencyInfo.canSaveImage == 1) {
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    confirmSaveImage();
                    return true;
                }
            });
        }
    }

    /**
     * Loads the item again by its uuid (its id before API version 6), or by ref_id.
     */
    @Override
    public void refresh(View view) {
        String itemId;
        if (pointItem != null) {
            // On a server with a versionCode below 6 the numeric id is sent, so version 5 and an
            // id of 17 send "17"; from version 6 on, the uuid is sent.
            itemId = app.currencyInfo.versionCode < 6 ? String.valueOf(pointItem.id) : pointItem.uuid;
        } else {
            // With neither a parcel nor "ref_id", the id is null and goes to the request as it is.
            itemId = getIntent().getExtras().getString("ref_id");
        }
        PointItem.getPointItemById(this, itemId, tag, this);
    }

    @Override
    public void onPointItemResult(PointItem result, ApiError error) {
        if (error == null) {
            // A null result without an error leaves the views hidden and shows nothing.
            if (result != null) {
                pointItem = result;
                trackScreen("Point Redemption Item Detail - " + pointItem.name);
                bindItem();
            }
        } else if (error.code.equals(app.warningCode)) {
            showWarning(error.message);
        } else {
            showRetryDialog(getString(R.string.error), error.message);
        }
    }

    private void bindItem() {
        scrollView.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.VISIBLE);
        nameLabel.setText(pointItem.name);

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        try {
            // The expiry date is read as yyyy-MM-dd and shown as a month abbreviation, day and
            // year. Text that does not parse in that format is shown as it is.
            dateLabel.setText(getString(R.string.expired_date_field) + ": " + outputFormat.format(inputFormat.parse(pointItem.dateUseExpire)));
        } catch (ParseException e) {
            dateLabel.setText(getString(R.string.expired_date_field) + ": " + pointItem.dateUseExpire);
        }
        pointLabel.setText(String.format(Locale.getDefault(), "Point: %d", pointItem.point));

        // A fitImage of 1 fits the whole image inside the view; any other value crops it to fill
        // the view.
        imageView.setScaleType(pointItem.fitImage == 1 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        if (pointItem.image != null) {
            imageView.setImageUrl(pointItem.image.url, app.getImageLoader());
        } else {
            imageView.setImageResource(R.drawable.noimage_3column);
        }

        String html = "<html> <head> <style ='text/css'> @font-face { font-family: 'CustomFont'; font-weight: normal; font-style: normal; src: url('NotoSansThai-Regular.ttf' ); } @font-face { font-family: 'CustomFont'; font-weight: bold; font-style: normal; src: url('NotoSansThai-Bold.ttf' ); } body {background: white; margin: 0px; font-family: 'CustomFont'} a, a:hover, a:active { color: #1E90FF; text-decoration: underline;} </style></head><body>" + pointItem.detail + "</body></html>";
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
    }

    private void redeemAction() {
        // Without a current shop user, redeeming is replaced by opening the member screen.
        if (ModuleLocator.currentShop == null) {
            startActivity(new Intent(this, Member01Activity.class));
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.redeem_point_confirm_title)
                .setMessage(R.string.redeem_point_confirm_desc)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Items with isScanUse 1 need a scanned code, which arrives later in
                        // onActivityResult; all other items redeem at once with an empty code.
                        if (pointItem.isScanUse == 1) {
                            new IntentIntegrator(Detail01Activity.this).initiateScan();
                        } else {
                            redeem("");
                        }
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    private void redeem(String code) {
        // The uuid is always sent here, whatever the server's versionCode, unlike in refresh.
        User.redeemPoint(this, code, pointItem.uuid, tag, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            // The zxing helper returns null for request codes other than its own scan request, so
            // other results fall through. An empty or missing scan also redeems nothing.
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (scanResult != null && scanResult.getContents() != null && !scanResult.getContents().equals("")) {
                redeem(scanResult.getContents());
            }
        }
    }

    /**
     * Result of User.redeemPoint.
     */
    @Override
    public void onResult(User user, int index, ApiError error) {
        if (error == null) {
            // The user returned after redemption replaces the current shop user, so later screens
            // see the updated state.
            ModuleLocator.currentShop = user;
            AlertDialog alert = new AlertDialog.Builder(this)
                    .setView(getLayoutInflater().inflate(R.layout.alert_redeem_point_success, null))
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(Detail01Activity.this, PointHistoryActivity.class));
                        }
                    })
                    .setCancelable(false)
                    .create();
            // The success dialog cannot be dismissed by the back button or by touching outside it;
            // only OK closes it and opens the point history.
            alert.setCanceledOnTouchOutside(false);
            alert.show();
        } else if (error.code.equals(app.warningCode)) {
            showWarning(error.message);
        } else if (error.code.equals(app.sessionExpiredCode)) {
            // An expired session gets a confirm dialog from the base class instead of a plain
            // alert.
            showConfirmDialog(error.message);
        } else {
            showAlert(getString(R.string.error), error.message);
        }
    }

    private void confirmSaveImage() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.save_photo)
                .setMessage(R.string.save_photo_ask)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Before API 23 the storage permission is granted at install time, so the
                        // image is saved without asking.
                        if (Build.VERSION.SDK_INT < 23 || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            saveImage();
                        } else {
                            // Request code 9000 is matched in onRequestPermissionsResult, which
                            // saves the image once the permission is granted.
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9000);
                        }
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied or cancelled request saves nothing and shows no message.
        if (requestCode == 9000 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveImage();
        }
    }

    /**
     * Writes the shown image as a PNG with a random name into the app's storage folder and adds
     * it to the gallery, off the main thread.
     */
    private void saveImage() {
        // While the image is not yet loaded or is not a bitmap drawable, nothing is saved.
        if (!(imageView.getDrawable() instanceof BitmapDrawable)) {
            return;
        }
        // The bitmap is taken on the UI thread before the worker starts, so the worker never
        // touches the view.
        final Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        showProgress(true);
        new Thread() {
            @Override
            public void run() {
                boolean saved = false;
                // The folder sits under external storage root, then rootProductStorage, then
                // storageFolder; mkdirs creates any part that is missing.
                File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + app.rootProductStorage + File.separator + app.storageFolder);
                try {
                    dir.mkdirs();
                    // The name is 10 random characters, and no check is made for an existing file
                    // with the same name.
                    FileOutputStream out = new FileOutputStream(new File(dir, RandomStringGenerator.generate(10) + ".png"));
                    // PNG is lossless, so the quality value of 70 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 70, out);
                    out.flush();
                    out.close();
                    // A second copy goes into the media store. saved becomes true only if both the
                    // file write and this insert finish without an IOException.
                    MediaStoreHelper.insertImage(getContentResolver(), bitmap, "", "");
                    saved = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A final copy is needed because the anonymous Runnable below can only capture
                // final locals.
                final boolean isSaved = saved;
                // The progress indicator and the dialog must be changed on the main thread, so the
                // result is posted back to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProgress(false);
                        new AlertDialog.Builder(Detail01Activity.this)
                                .setTitle(isSaved ? R.string.photo_was_saved : R.string.photo_cannot_saved)
                                .setPositiveButton(R.string.ok, null)
                                .show();
                    }
                });
            }
        }.start();
    }
}
