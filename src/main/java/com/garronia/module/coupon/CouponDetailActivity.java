/*
 * Shows one coupon's details and lets the user receive or use it. The coupon either arrives as a
 * parcelable extra and is bound at once, or is fetched by its ref_id, with
 * CouponDetailLoadCallback receiving the reply. A scan result comes back through onActivityResult.
 * For the user's own coupon, the scanned code, or the redeem_code taken from a scanned URL, goes
 * to useCoupon. For any other coupon, the scanned code must match the coupon's code before a
 * receive request is sent. A long press on the image can save it once storage permission is
 * granted, and closing goes back to SplashActivity when this screen is alone in its task.
 */
package com.garronia.module.coupon;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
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
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.Coupon;
import com.garronia.model.RadioOnline;
import com.garronia.single_theme.AbstractActivity;
import com.garronia.single_theme.SplashActivity;
import com.garronia.view.ContentWebView;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CouponDetailActivity extends AbstractActivity {

    /**
     * Passed with every Coupon request from this screen.
     */
    protected String simpleName = CouponDetailActivity.class.getSimpleName();

    private TextView nameLabel;
    private TextView detailLabel;
    private TextView limitedLabel;
    private TextView gotLabel;
    private TextView availableLabel;
    private TextView fieldDateLabel;
    private TextView valueDateLabel;
    private NetworkImageView itemImage;
    private ScrollView scrollView;
    private ProgressBar progressBar;
    private Button useButton;
    View resultContainer;
    private ImageView oneTimeStatusImage;
    ContentWebView webView;

    /**
     * Set only when the coupon is loaded by id; closeAction uses its presence to choose between
     * finishing and restarting at SplashActivity.
     */
    private String refId;
    Coupon coupon;

    /**
     * Both come from intent extras and select the button state, the date field and how a scan
     * result is handled; for the button, isMyCoupon is checked before isHistory.
     */
    boolean isMyCoupon = false;
    boolean isHistory = false;

    /**
     * Identifies the coupon by uuid when app.currencyInfo.versionCode is 6 or more, otherwise by
     * its numeric id as text: versionCode 5 with id 42 sends "42". UseCouponCallback handles the
     * reply.
     */
    private void useCoupon(String couponCode) {
        String uuid = coupon.uuid;
        Coupon.useCoupon(CouponDetailActivity.this, couponCode, app.currencyInfo.versionCode >= 6 ? uuid : String.valueOf(coupon.id), simpleName, new UseCouponCallback(this));
    }

    /**
     * The scanned code must equal the coupon's code exactly, case included; a mismatch shows an
     * alert and sends no request.
     */
    final void checkCouponCode(String couponCode) {
        if (!coupon.code.equals(couponCode)) {
            showAlert(getString(R.string.coupon_code_mismatch), getString(R.string.coupon_code_mismatch_desc));
        } else {
            Coupon.receiveCoupon(CouponDetailActivity.this, couponCode, simpleName, new ReceiveCouponCallback(this));
        }
    }

    /**
     * A drawable that is not a BitmapDrawable is skipped without notice. The write runs in
     * SaveImageThread rather than on the calling thread.
     */
    private void saveImage() {
        if (!(itemImage.getDrawable() instanceof BitmapDrawable)) return;
        BitmapDrawable drawable = (BitmapDrawable) itemImage.getDrawable();
        Bitmap bitmap = drawable.getBitmap();

        SaveImageThread thread = new SaveImageThread(CouponDetailActivity.this, bitmap);
        thread.start();
    }

    /**
     * Below API 23 the permission is granted at install, so saving goes ahead directly. Otherwise
     * a missing permission is requested under code 9000, which onRequestPermissionsResult matches
     * to retry the save; a refusal saves nothing.
     */
    final void saveImageWithPermission() {
        if (Build.VERSION.SDK_INT < 23) {
            saveImage();
        } else {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(CouponDetailActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                saveImage();
            } else {
                android.support.v4.app.ActivityCompat.requestPermissions(
                        CouponDetailActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        9000);
            }
        }
    }

    /**
     * Fills every view from coupon and does nothing while it is null. applyBackgrounds must have
     * run first, because all the views are looked up there.
     */
    final void bindCoupon() {
        if (coupon != null) {
            scrollView.setVisibility(View.VISIBLE);

            // fitImage 1 shows the whole image inside the frame; any other value fills the frame
            // and crops.
            if (coupon.fitImage == 1) {
                itemImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            nameLabel.setText(coupon.name);
            if (app.htmlDetailEnabled) {
                WebSettings webSettings = webView.getSettings();
                DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
                Display display = getWindowManager().getDefaultDisplay();
                int width = 0;
                if (Build.VERSION.SDK_INT >= 13) {
                    Point size = new Point();
                    display.getSize(size);
                    width = size.x;
                } else {
                    width = display.getWidth();
                }
                String mimeType = "text/html";
                String encoding = "utf-8";
                String htmlText = "<html> <head> <style ='text/css'> @font-face { font-family: 'CustomFont'; font-weight: normal; font-style: normal; src: url('NotoSansThai-Regular.ttf' ); } @font-face { font-family: 'CustomFont'; font-weight: bold; font-style: normal; src: url('NotoSansThai-Bold.ttf' ); } body {background: white; margin: 0px; font-family: CustomFont;} a, a:hover, a:active { color: #1E90FF; text-decoration: underline;} </style></head><body>" + coupon.detail + "</body></html>";
                // The asset base URL lets the relative font URLs in the style block load the app's
                // asset fonts; the detail text is inserted as the HTML body without escaping.
                webView.loadDataWithBaseURL("file:///android_asset/", htmlText, mimeType, encoding, null);
            } else {
                detailLabel.setText(coupon.detail);
            }
            limitedLabel.setText(String.valueOf(coupon.quantity));
            gotLabel.setText(String.valueOf(coupon.used));
            // The remaining count is quantity minus used: 100 limited and 37 got shows 63.
            availableLabel.setText(String.valueOf(coupon.quantity - coupon.used));

            if (coupon.image != null) {
                itemImage.setImageUrl(coupon.image.url, MyApplication.getInstance().getImageLoader());
            } else {
                itemImage.setImageResource(R.drawable.noimage_3column);
            }

            if (coupon.oneTimeUse == 1) {
                oneTimeStatusImage.setImageResource(R.drawable.check);
            } else {
                oneTimeStatusImage.setImageResource(R.drawable.cross);
            }

            // The user's own coupon always shows the button, and history hides it. Otherwise the
            // button label depends on whether the coupon is received by scan (isScanReceive 1) or
            // by click.
            if (isMyCoupon) {
                useButton.setVisibility(View.VISIBLE);
            } else {
                if (isHistory) {
                    useButton.setVisibility(View.GONE);
                } else {
                    useButton.setVisibility(View.VISIBLE);
                    if (coupon.isScanReceive == 1) {
                        useButton.setText(R.string.coupon_get_by_scan);
                    } else {
                        useButton.setText(R.string.coupon_get_by_click);
                    }
                }
            }

            // History shows the used date, reformatted from yyyy-MM-dd HH:mm:ss to dd MMM yyyy -
            // HH:mm in the default locale. Other coupons show the expiry date, from yyyy-MM-dd as
            // dd MMM yyyy. Any parse failure falls back to the raw string.
            if (isHistory) {
                fieldDateLabel.setText(R.string.coupon_used_date);
                SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                SimpleDateFormat dtLocale = new SimpleDateFormat("dd MMM yyyy - HH:mm", Locale.getDefault());
                try {
                    valueDateLabel.setText(dtLocale.format(dt.parse(coupon.usedDate)));
                } catch (Exception e) {
                    valueDateLabel.setText(coupon.usedDate);
                }
            } else {
                fieldDateLabel.setText(R.string.coupon_expired_date);
                SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                SimpleDateFormat dtLocale = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                try {
                    valueDateLabel.setText(dtLocale.format(dt.parse(coupon.dateUseExpire)));
                } catch (Exception e) {
                    valueDateLabel.setText(coupon.dateUseExpire);
                }
            }
        }
    }

    /**
     * Requests the coupon by refId; CouponDetailLoadCallback receives the reply.
     */
    private void fetchCoupon() {
        Coupon.couponById(CouponDetailActivity.this, refId, simpleName, new CouponDetailLoadCallback(this));
    }

    @Override
    public void onBackPressed() {
        closeAction(null);
    }

    /**
     * Without a refId the screen just finishes. With one, if this activity is the only one in its
     * task, SplashActivity is started in a cleared task so the app opens at its start screen;
     * otherwise the screen finishes.
     */
    public void closeAction(View view) {
        if (refId == null || refId.isEmpty()) {
            finish();
        } else {
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= 21) {
                if (isTaskRoot()) {
                    Intent intent = new Intent(CouponDetailActivity.this, SplashActivity.class);
                    if (Build.VERSION.SDK_INT >= 11) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    startActivity(intent);
                } else {
                    finish();
                }
            } else {
                // Before API 21 isTaskRoot is not used; the first entry of the running tasks is
                // checked instead, where numActivities 1 means this screen is alone.
                List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(10);
                if (taskList.get(0).numActivities == 1) {
                    Intent intent = new Intent(CouponDetailActivity.this, SplashActivity.class);
                    if (Build.VERSION.SDK_INT >= 11) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        }
    }

    public void closeResultAction(View view) {
        resultContainer.setVisibility(View.GONE);
    }

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();
        // Views are looked up here, before onCreate reads the extras, because bindCoupon writes
        // into them.
        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);
        findViewById(R.id.rootLayout).setBackgroundColor(Color.WHITE);

        webView = (ContentWebView) findViewById(R.id.webViewDetail);
        webView.setBackgroundColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= 11) {
            webView.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        itemImage = (NetworkImageView) findViewById(R.id.imgItem);
        nameLabel = (TextView) findViewById(R.id.lblName);
        detailLabel = (TextView) findViewById(R.id.lblDetail);
        limitedLabel = (TextView) findViewById(R.id.lblLimited);
        gotLabel = (TextView) findViewById(R.id.lblGot);
        availableLabel = (TextView) findViewById(R.id.lblAvailable);
        fieldDateLabel = (TextView) findViewById(R.id.lblFieldDate);
        valueDateLabel = (TextView) findViewById(R.id.lblValueDate);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        resultContainer = findViewById(R.id.resultContainer);
        resultContainer.setVisibility(View.GONE);

        useButton = (Button) findViewById(R.id.btnUseCoupon);
        Typeface customFont = Typeface.createFromAsset(this.getAssets(), "NotoSansThai-Bold.ttf");
        useButton.setTypeface(customFont);
        useButton.setOnClickListener(new UseButtonClickListener(this));
        oneTimeStatusImage = (ImageView) findViewById(R.id.imgOneTimeStatus);

        // Shows either the web view or the plain label, matching the branch bindCoupon takes for
        // the detail text.
        if (app.htmlDetailEnabled) {
            webView.setVisibility(View.VISIBLE);
            detailLabel.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.GONE);
            detailLabel.setVisibility(View.VISIBLE);
        }

        // Saving by long press is enabled only when canSaveImage is 1.
        if (app.currencyInfo.canSaveImage == 1) {
            itemImage.setOnLongClickListener(new SavePhotoLongClickListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result of parseActivityResult is read only when resultCode is RESULT_OK.
        com.google.zxing.integration.android.IntentResult scanResult = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (isMyCoupon) {
                String resultCode2 = scanResult.getContents();
                // A scanned URL carries the code in its redeem_code query parameter
                if (resultCode2.contains("http")) {
                    // Only the text between the first and any second '?' is parsed, and pairs
                    // without exactly one '=' are dropped. For a query redeem_code=ABC&x=1 the
                    // code becomes ABC. Without a '?' or a redeem_code parameter, the whole
                    // scanned text is used.
                    String[] urlV = resultCode2.split("\\?");
                    if (urlV.length > 1) {
                        String query = urlV[1];

                        Map<String, String> params = new HashMap();
                        String[] t = query.split("&");
                        for (String s : t) {
                            String s2[] = s.split("=");
                            if (s2.length == 2) {
                                params.put(s2[0], s2[1]);
                            }
                        }

                        if (params.containsKey("redeem_code")) {
                            resultCode2 = params.get("redeem_code");
                        }
                    }
                }
                useCoupon(resultCode2);
            } else {
                // For a coupon that is not the user's, the raw scan is compared with the coupon
                // code before a receive request is sent.
                checkCouponCode(scanResult.getContents());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        // Nothing is set up when the inherited redirected flag is set.
        if (!redirected) {
            applyBackgrounds();
            setHeaderTitle(getString(R.string.coupon_detail));

            Bundle b = getIntent().getExtras();
            isMyCoupon = b.getBoolean("is_my_coupon", false);
            isHistory = b.getBoolean("is_history", false);

            // A passed coupon is bound at once and also tagged on the web view as a RadioOnline
            // carrying its image and name. Otherwise the scroll view stays hidden until the coupon
            // is fetched by ref_id.
            if (b.containsKey("coupon")) {
                coupon = b.getParcelable("coupon");
                if (coupon != null) {
                    RadioOnline online = new RadioOnline();
                    online.image = coupon.image;
                    online.name = coupon.name;
                    webView.setTag(online);
                }
                bindCoupon();
            } else {
                refId = b.getString("ref_id");
                scrollView.setVisibility(View.GONE);
                fetchCoupon();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 9000:
                // Only the first result is read, since one permission was requested; an empty
                // array means the request was cancelled.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveImage();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking needs the coupon name, so a coupon that is still being fetched is not tracked
        // on this resume.
        if (coupon != null) {
            trackScreen("Coupon Detail - " + coupon.name);
        }
    }

    @Override
    public void refresh(View view) {
        // Retries the fetch only while no coupon is loaded; a coupon passed in the extras is never
        // fetched again.
        if (coupon == null) {
            fetchCoupon();
        }
    }

}
