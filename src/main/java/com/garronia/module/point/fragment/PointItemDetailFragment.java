/*
 * Shows one point item's detail page and drives redeeming it. onCreateView inflates the layout,
 * and setRootBackground looks up the views. loadItemDetail then requests the full item, and its
 * listener stores the result back into pointItem and calls bindItem to fill the labels, image and
 * HTML body. The action button opens the member screen when no user model is stored, and otherwise
 * shows a confirmation that either starts a code scan or redeems directly; scan results come back
 * through onActivityResult. Long-pressing the image can save it after a storage permission check.
 */
package com.garronia.module.point.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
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
import com.garronia.fragment.BaseFragment;
import com.garronia.module.ModuleLocator;
import com.garronia.model.PointItem;
import com.garronia.model.User;
import com.garronia.module.member.Member01Activity;
import com.garronia.view.ContentWebView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class PointItemDetailFragment extends BaseFragment {

    protected String tag5 = PointItemDetailFragment.class.getSimpleName();
    private ContentWebView webView;
    private Button actionButton;
    /**
     * Package-visible so the load and confirm listeners can read and replace it; it comes first
     * from the fragment arguments, then from the server response.
     */
    PointItem pointItem;
    private TextView nameLabel;
    private TextView dateLabel;
    private TextView pointLabel;
    private ScrollView scrollView;
    private View buttonLayout;
    private NetworkImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(
                R.layout.fragment_point_item_detail, container, false);

        // Taken from the arguments the pager adapter set; this runs after onCreate, so it replaces
        // any copy restored from saved state.
        pointItem = getArguments().getParcelable("point_item");

        setRootBackground();

        // Must follow setRootBackground, because the callback's bindItem writes into the views
        // looked up there, and it needs pointItem set for its id or uuid.
        loadItemDetail();

        return rootView;
    }

    @Override
    protected void setRootBackground() {
        super.setRootBackground();

        webView = (ContentWebView) rootView.findViewById(R.id.webViewDetail);
        // Alpha 0, fully transparent, so the root background shows behind the web content.
        webView.setBackgroundColor(0x00000000);

        actionButton = (Button) rootView.findViewById(R.id.btnAction);
        Typeface typeFace = Typeface.createFromAsset(
                getContext().getAssets(), "NotoSansThai-Regular.ttf");
        actionButton.setTypeface(typeFace);
        actionButton.setOnClickListener(new RedeemClickListener(this));

        if (ModuleLocator.currentShop != null) {
            actionButton.setText(R.string.redeem_point);
        } else {
            actionButton.setText(R.string.redeem_point);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // setLayerType exists only from API 11; this clears any layer on the web view.
            webView.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        nameLabel = (TextView) rootView.findViewById(R.id.lblName);
        dateLabel = (TextView) rootView.findViewById(R.id.lblDate);
        pointLabel = (TextView) rootView.findViewById(R.id.lblPoint);

        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        buttonLayout = rootView.findViewById(R.id.layoutButton);

        nameLabel.setTextColor(app.primaryColor);

    }

    /**
     * Called by the load listener on success, and does nothing when the response carried no item.
     */
    final void bindItem() {
        if (pointItem != null) {

            scrollView.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);

            nameLabel.setText(pointItem.name);

            // A value in year-month-day form is reprinted as short month name, day and year;
            // anything that fails to parse is shown exactly as received.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
            try {
                dateLabel.setText(getString(R.string.expired_date_field) + ": " + outputFormat.format(inputFormat.parse(pointItem.dateUseExpire)));
            } catch (ParseException e) {
                dateLabel.setText(getString(R.string.expired_date_field) + ": " + pointItem.dateUseExpire);
                e.printStackTrace();
            }

            // The text is built by concatenation, so the format string has no placeholders; a
            // point value of 150 shows "Point: 150".
            pointLabel.setText(String.format(Locale.getDefault(), "Point: " + String.valueOf(pointItem.point)));

            imageView = (NetworkImageView) rootView.findViewById(R.id.imgView);

            // Saving is offered only when the currency settings flag is exactly 1.
            if (app.currencyInfo.canSaveImage == 1) {
                imageView.setOnLongClickListener(new SavePhotoLongClickListener(this));
            } // Long Click

            // fitImage 1 shows the whole image scaled inside the view; any other value fills the
            // view and crops the overflow.
            if (pointItem.fitImage == 1) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            if (pointItem.image != null) {
                // Loaded asynchronously through the shared Volley image loader; items without an
                // image get the local placeholder drawable.
                imageView.setImageUrl(pointItem.image.url, MyApplication.getInstance().getImageLoader());
            } else {
                imageView.setImageResource(R.drawable.noimage_3column);
            } // Checking thumbnail

            WebSettings settings = webView.getSettings();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            Display display = getActivity().getWindowManager().getDefaultDisplay();

            int width;

            // Display.getSize exists from API 13, so older devices use getWidth.
            if (android.os.Build.VERSION.SDK_INT >= 13) {
                Point size = new Point();
                display.getSize(size);
                width = size.x;
            } else {
                width = display.getWidth();
            } // API 12 or lower

            // Wraps the item's HTML detail in a page that declares the regular and bold font
            // assets under one family name, so plain and bold text both use them.
            final String updateTaw = "<html> <head> <style ='text/css'> @font-face { font-family: 'CustomFont'; font-weight: normal; font-style: normal; src: url('NotoSansThai-Regular.ttf' ); } @font-face { font-family: 'CustomFont'; font-weight: bold; font-style: normal; src: url('NotoSansThai-Bold.ttf' ); } body {background: white; margin: 0px; font-family: 'CustomFont'} a, a:hover, a:active { color: #1E90FF; text-decoration: underline;} </style></head><body>" + pointItem.detail + "</body></html>";

            // The asset base URL makes the relative font URLs in the style block resolve to files
            // in the app's assets folder.
            webView.loadDataWithBaseURL("file:///android_asset/", updateTaw, "text/html", "utf-8", null);

        } // model != null

    } // #bindItem

    private void saveImage() {
        // Only a BitmapDrawable can be saved; any other drawable type, or none, makes this a
        // no-op.
        if (!(imageView.getDrawable() instanceof BitmapDrawable)) return;
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        // Create thread for saving image
        PhotoSaveThread saveThread = new PhotoSaveThread(this, bitmap);
        // The thread shows its own progress and result dialogs, so nothing more is done here.
        saveThread.start();
    } // #saveImage

    /**
     * Gatekeeper in front of saveImage for writing to external storage, reached from the
     * save-photo confirmation.
     */
    final void checkStoragePermission() {
        // If version < Marshmallow, save right away.
        if (Build.VERSION.SDK_INT < 23) {
            saveImage();
        } else {
            // Check if permission granted. if not, ask.
            if (android.support.v4.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                saveImage();
            } else {
                // Request code 9000 must match the case in onRequestPermissionsResult, which
                // resumes the save once access is granted.
                requestPermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9000);
            }
        }
    } // #checkStoragePermission

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                  String[] permissions, int[] grantResults) {
        switch (requestCode) {

            // Only the single requested permission at index 0 is checked; a denial drops the save
            // without any message.
            case 9000:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveImage();
                } // PERMISSION NOT CANCELLED
                break;
        }

    } // #onRequestPermissionsResult

    private void loadItemDetail() {

        String itemCodeString;
        // With versionCode 5, an id of 42 is sent as "42"; from 6 upward the uuid string is sent
        // instead.
        if (app.currencyInfo.versionCode < 6) {
            itemCodeString = String.valueOf(pointItem.id);
        } else {
            itemCodeString = pointItem.uuid;
        } // Older versions look items up by id.

        // tag5 labels the request; the listener replaces pointItem and binds the views when the
        // response arrives.
        PointItem.getPointItemById(getContext(), itemCodeString, tag5,
                new PointItemLoadListener(this));

    } // loadItemDetail

    final void clickAction(View view) {

        // ModuleLocator.currentShop holds the user model stored after a redeem; when it is null,
        // Member01Activity opens instead of the confirmation.
        if (ModuleLocator.currentShop == null) {

            Intent loginIntent = new Intent(getContext(), Member01Activity.class);
            startActivity(loginIntent);

        } else {

            AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                    .setTitle(R.string.redeem_point_confirm_title)
                    .setMessage(R.string.redeem_point_confirm_desc)
                    .setPositiveButton(R.string.yes,
                            new RedeemConfirmListener(this))
                    .setNegativeButton(R.string.no, new RedeemCancelListener(this))
                    .show();

        }

    }

    /**
     * Package-visible entry point for the confirm listener when an item needs no scan.
     */
    final void redeemDefault() {
        redeemWithContent("");
    } // #redeemDefault

    private void redeemWithContent(String contentString) {

        // Always redeems by uuid, whatever the version code used when loading; the result listener
        // handles the success and error dialogs.
        User.redeemPoint(getContext(), contentString, pointItem.uuid, tag5, new RedeemResultListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                      Intent data) {

        // The ZXing integrator returns null for request codes other than its own scan, so other
        // results fall through to super untouched.
        if (resultCode == Activity.RESULT_OK) {
            com.google.zxing.integration.android.IntentResult scanningResult =
                    com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (scanningResult != null) {
                //get content from Intent Result
                String scanContent = scanningResult.getContents();
                Log.i("TAG_DEBUG", "CONTENT: " + scanContent);
                // Missing or empty scan content is ignored, so no redeem request is sent.
                if ((scanContent != null) && !scanContent.equals("")) {
                    redeemWithContent(scanContent);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    } // #onActivityResult


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the item saved by onSaveInstanceState under the same key.
        if ((savedInstanceState != null)
                && savedInstanceState.containsKey("Detail01Fragment:DATA")) {
            pointItem = savedInstanceState
                    .getParcelable("Detail01Fragment:DATA");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves whatever pointItem holds at this moment, which after loading is the server copy.
        outState.putParcelable("Detail01Fragment:DATA", pointItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes pointItem is non-null by the time the fragment resumes.
        trackScreen("Point Redemption Item Detail - " + pointItem.name);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
