/*
 * Shows one coupon's details and runs the fetch, receive, use and photo-save flows for it.
 * onCreateView reads the coupon and the is_my_coupon and is_history flags from the arguments,
 * setRootBackground finds and wires every view, and loadCoupon then asks the server for a fresh
 * copy; CouponFetchCallback stores that copy back into coupon and calls bindCoupon to fill the
 * views. The use button either starts a barcode scan or calls redeemCode directly, and scan
 * results return through onActivityResult to useCoupon or redeemCode. Long-pressing the image
 * leads through a confirmation dialog to requestSavePhoto, the runtime permission check and
 * SavePhotoTask.
 */
package com.garronia.module.coupon.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.fragment.BaseFragment;
import com.garronia.model.Coupon;
import com.garronia.view.ContentWebView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CouponDetailFragment extends BaseFragment {

    /**
     * Starts as the copy passed in the arguments, which must be non-null because loadCoupon and
     * onResume read it; CouponFetchCallback later overwrites it with the server's copy, which may
     * be null.
     */
    Coupon coupon;
    private NetworkImageView itemImage;
    private TextView nameLabel;
    private TextView detailLabel;
    private TextView limitedLabel;
    private TextView gotLabel;
    private TextView availableLabel;
    private Button useButton;
    private ImageView oneTimeStatusIcon;
    private ProgressBar progressBar;
    private ScrollView scrollView;
    private TextView dateFieldLabel;
    private TextView dateValueLabel;
    private ImageView closeButton;
    /**
     * Package-visible so CloseButtonListener can hide it and CouponUseCallback can show it; it
     * starts hidden.
     */
    View resultContainer;

    /**
     * Passed with every Coupon request made from this fragment.
     */
    protected String className = CouponDetailFragment.class.getSimpleName();
    boolean isMyCoupon = false; // your coupon
    /**
     * Together the two flags pick the use button's visibility and label and which date is shown;
     * CouponUseCallback sets isHistory and clears isMyCoupon after a successful use.
     */
    boolean isHistory = false; // used coupon

    /**
     * Package-visible so CouponFetchCallback can set its tag.
     */
    ContentWebView detailWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_coupon_detail, container, false);

        // getArguments() must be non-null and hold "coupon"; a missing flag reads as false.
        coupon = (Coupon) getArguments().getParcelable("coupon");
        isMyCoupon = getArguments().getBoolean("is_my_coupon", false);
        isHistory = getArguments().getBoolean("is_history", false);

        // setRootBackground must run before loadCoupon, because the fetch callback and bindCoupon
        // use the views it finds; if it ran later, those fields would still be null.
        setRootBackground();
        loadCoupon();

        return rootView;
    }

    @Override
    protected void setRootBackground() {
        super.setRootBackground();

        contentLayout = (LinearLayout) rootView.findViewById(R.id.networkFailedLayout);
        rootView.findViewById(R.id.rootLayout).setBackgroundColor(Color.WHITE);

        detailWebView = (ContentWebView) rootView.findViewById(R.id.webViewDetail);
        detailWebView.setBackgroundColor(Color.TRANSPARENT);
        // setLayerType exists only from API 11, so the guard keeps older devices from calling a
        // method they lack.
        if (Build.VERSION.SDK_INT >= 11) {
            detailWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        closeButton = (ImageView) rootView.findViewById(R.id.imgClose);
        // closeListener is a field initializer, so it already exists here even though it is
        // declared further down; initializers run when the fragment is constructed, before any
        // lifecycle call.
        closeButton.setOnClickListener(closeListener);

        itemImage = (NetworkImageView) rootView.findViewById(R.id.imgItem);
        nameLabel = (TextView) rootView.findViewById(R.id.lblName);
        detailLabel = (TextView) rootView.findViewById(R.id.lblDetail);
        limitedLabel = (TextView) rootView.findViewById(R.id.lblLimited);
        gotLabel = (TextView) rootView.findViewById(R.id.lblGot);
        availableLabel = (TextView) rootView.findViewById(R.id.lblAvailable);
        dateFieldLabel = (TextView) rootView.findViewById(R.id.lblFieldDate);
        dateValueLabel = (TextView) rootView.findViewById(R.id.lblValueDate);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        // The progress bar and the result panel both start hidden; only CouponUseCallback shows
        // the result panel, and CloseButtonListener hides it again.
        progressBar.setVisibility(View.GONE);
        resultContainer = rootView.findViewById(R.id.resultContainer);
        resultContainer.setVisibility(View.GONE);

        useButton = (Button) rootView.findViewById(R.id.btnUseCoupon);
        Typeface boldFont = Typeface.createFromAsset(getContext().getAssets(), "NotoSansThai-Bold.ttf");
        useButton.setTypeface(boldFont);
        useButton.setOnClickListener(new UseButtonListener(this));
        oneTimeStatusIcon = (ImageView) rootView.findViewById(R.id.imgOneTimeStatus);

        // Exactly one of the web view and the plain label shows the detail text; bindCoupon checks
        // the same flag to fill the one that is visible.
        if (app.htmlDetailEnabled) {
            detailWebView.setVisibility(View.VISIBLE);
            detailLabel.setVisibility(View.GONE);
        } else {
            detailWebView.setVisibility(View.GONE);
            detailLabel.setVisibility(View.VISIBLE);
        }

        // Long-press saving is wired only when canSaveImage is exactly 1; any other value leaves
        // the image without a long-click listener.
        if (app.currencyInfo.canSaveImage == 1) {
            itemImage.setOnLongClickListener(new ImageLongClickListener(this));
        }
    }

    public View.OnClickListener closeListener = new CloseButtonListener(this);

    /**
     * Copies the current coupon into the views. A null coupon leaves everything as it is. It runs
     * after the fetch and again after a successful use, when the changed flags hide the button and
     * switch the date to the used date.
     */
    final void bindCoupon() {
        if (coupon != null) {
            scrollView.setVisibility(View.VISIBLE);
            // A value of 1 fits the whole image inside the view; any other value crops it to fill
            // the view.
            if (coupon.fitImage == 1) {
                itemImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            nameLabel.setText(coupon.name);

            if (app.htmlDetailEnabled) {
                int width = 0;
                WebSettings settings = detailWebView.getSettings();
                DisplayMetrics metrics = getResources().getDisplayMetrics();

                Display display = getActivity().getWindowManager().getDefaultDisplay();
                if (Build.VERSION.SDK_INT >= 13) {
                    Point size = new Point();
                    display.getSize(size);
                    width = size.x;
                } else {
                    width = display.getWidth(); // deprecated
                }

                // Bundled Thai fonts are loaded from the assets folder via the base URL
                String css = "@font-face { font-family: 'CustomFont'; font-weight: normal; font-style: normal; src: url('NotoSansThai-Regular.ttf' ); }"
                        + " @font-face { font-family: 'CustomFont'; font-weight: bold; font-style: normal; src: url('NotoSansThai-Bold.ttf' ); }"
                        + " body {background: white; margin: 0px; font-family: CustomFont;} a, a:hover, a:active { color: #1E90FF; text-decoration: underline;}";

                // coupon.detail is placed into the body as raw HTML, so any markup in it is
                // rendered; a null detail turns into the text "null" by string concatenation.
                String htmlBody = "<html> <head> <style ='text/css'> " + css + " </style></head><body>" + coupon.detail + "</body></html>";
                detailWebView.loadDataWithBaseURL("file:///android_asset/", htmlBody, "text/html", "utf-8", null);

            } else {
                detailLabel.setText(coupon.detail);
            }

            limitedLabel.setText(String.valueOf(coupon.quantity));
            gotLabel.setText(String.valueOf(coupon.used));
            // Available is quantity minus used, with no clamping: a quantity of 100 with 37 used
            // shows 63, and more used than quantity shows a negative number.
            availableLabel.setText(String.valueOf(coupon.quantity - coupon.used));
            // Without an image object, a bundled placeholder is shown instead of a network load.
            if (coupon.image != null) {
                itemImage.setImageUrl(coupon.image.url, MyApplication.getInstance().getImageLoader());
            } else {
                itemImage.setImageResource(R.drawable.noimage_3column);
            }

            if (coupon.oneTimeUse == 1) {
                oneTimeStatusIcon.setImageResource(R.drawable.check);
            } else {
                oneTimeStatusIcon.setImageResource(R.drawable.cross);
            }

            // For the user's own coupon the button keeps the layout's own text; for a used coupon
            // it is hidden; otherwise the label depends on whether the coupon is received by
            // scanning (isScanReceive 1) or by a plain click.
            if (isMyCoupon) { // from my coupon (not used yet)
                useButton.setVisibility(View.VISIBLE);
            } else { // coupon detail
                if (isHistory) { // used coupon
                    useButton.setVisibility(View.GONE);
                } else { // detail of any coupon
                    useButton.setVisibility(View.VISIBLE);
                    if (coupon.isScanReceive == 1) {
                        useButton.setText(R.string.coupon_get_by_scan);
                    } else {
                        useButton.setText(R.string.coupon_get_by_click);
                    }
                }
            }

            if (isHistory) { // used coupon
                dateFieldLabel.setText(R.string.coupon_used_date);
                // A value such as "yyyy-MM-dd HH:mm:ss" is shown as "dd MMM yyyy - HH:mm", with
                // month names from the default locale. If parsing fails, or the value is null and
                // parse throws, the catch shows the raw string instead.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                SimpleDateFormat sdfPretty = new SimpleDateFormat("dd MMM yyyy - HH:mm", Locale.getDefault());
                try {
                    dateValueLabel.setText(sdfPretty.format(sdf.parse(coupon.usedDate)));
                } catch (Exception e) {
                    dateValueLabel.setText(coupon.usedDate);
                }
            } else {
                dateFieldLabel.setText(R.string.coupon_expired_date);
                // The expiry date is parsed as a date only, so any trailing time part is ignored
                // and only the day is shown.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                SimpleDateFormat sdfPretty = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                try {
                    dateValueLabel.setText(sdfPretty.format(sdf.parse(coupon.dateUseExpire)));
                } catch (Exception e) {
                    dateValueLabel.setText(coupon.dateUseExpire);
                }
            }
        }
    }

    /**
     * Only a BitmapDrawable can give up a bitmap; with any other drawable the method returns and
     * saves nothing. The write itself happens on SavePhotoTask's own thread.
     */
    private void savePhoto() {
        if (!(itemImage.getDrawable() instanceof BitmapDrawable)) return;
        BitmapDrawable icon = (BitmapDrawable) itemImage.getDrawable();
        Bitmap jpgBitmap = icon.getBitmap();
        new SavePhotoTask(this, jpgBitmap).start();
    }

    /**
     * Below API 23 the storage permission is granted at install time, so the method saves at once;
     * on newer versions it checks the runtime permission and, if it is missing, asks for it with
     * request code 9000.
     */
    final void requestSavePhoto() {
        if (Build.VERSION.SDK_INT < 23) {
            savePhoto();
        } else {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                savePhoto();
            } else {
                requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 9000);
            }
        }
    }

    /**
     * Only request code 9000 is handled. An empty grantResults array, as when the request is
     * interrupted, or a denied permission means no save.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
        case 9000:
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                savePhoto();
            }
            break;
        }
    }

    /**
     * With currencyInfo.versionCode 5 the key is String.valueOf(coupon.id), for example "42"; from
     * 6 upward it is coupon.uuid.
     */
    private void loadCoupon() {

        // older API versions identify the coupon by its numeric id
        String codeName = coupon.uuid;
        if (app.currencyInfo.versionCode < 6) {
            codeName = String.valueOf(coupon.id);
        }
        Coupon.couponById(getContext(), codeName, className, new CouponFetchCallback(this));
    }

    /**
     * Uses the same uuid-or-id key rule as loadCoupon and also sends the scanned code; the outcome
     * goes to CouponUseCallback.
     */
    private void useCoupon(String code) {

        // older API versions identify the coupon by its numeric id
        String codeName = coupon.uuid;
        if (app.currencyInfo.versionCode < 6) {
            codeName = String.valueOf(coupon.id);
        }
        Coupon.useCoupon(getActivity(), code, codeName, className, new CouponUseCallback(this));
    }

    /**
     * coupon.code must be non-null because equals is called on it; a null or different argument
     * shows the mismatch alert. The direct-click path passes coupon.code itself, so it always
     * matches.
     */
    void redeemCode(String code) {
        if (!coupon.code.equals(code)) {
            showAlert(getString(R.string.coupon_code_mismatch), getString(R.string.coupon_code_mismatch_desc));
        } else {
            Coupon.receiveCoupon(getActivity(), code, className, new CouponReceiveCallback(this));
        }
    }

    /**
     * Only RESULT_OK is handled; a cancelled scan does nothing. A scan of the user's own coupon is
     * used with useCoupon, and any other scan is received through redeemCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {

            if (isMyCoupon) {
                String content = result.getContents();
                // a scanned URL carries the code in its "redeem_code" query parameter
                if (content.contains("http")) {
                    // Only the text between the first and second "?" is read. From a query part
                    // "a=1&redeem_code=ABC" the code becomes ABC. Pairs without exactly one "="
                    // are skipped, values are not URL-decoded, and without redeem_code the whole
                    // scanned text is used.
                    String[] paramUrl = content.split("\\?");
                    if (paramUrl.length > 1) {
                        Map<String, String> data = new HashMap<>();
                        for (String tuple : paramUrl[1].split("&")) {
                            String key_value[] = tuple.split("=");
                            if (key_value.length == 2) {
                                data.put(key_value[0], key_value[1]);
                            }
                        }
                        if (data.containsKey("redeem_code")) {
                            content = data.get("redeem_code");
                        }
                    }
                }
                useCoupon(content);
            } else {
                redeemCode(result.getContents());
            }
        }
    }

    /**
     * Restores the coupon saved by onSaveInstanceState under the same key.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("Detail01Fragment:DATA")) {
                coupon = (Coupon) savedInstanceState.getParcelable("Detail01Fragment:DATA");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("Detail01Fragment:DATA", coupon);
    }

    @Override
    public void onResume() {
        super.onResume();

        // coupon must be non-null here; CouponFetchCallback logs the same screen name again once
        // the fetch succeeds.
        trackScreen("Coupon Detail - " + coupon.name);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
