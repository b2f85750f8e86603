/*
 * Fills a detail screen for one news item and offers ways to contact the shop about it. onCreate
 * inflates the layout and applyStyle binds and themes the views. Then either the parcelled News is
 * shown at once, or the scroll view is hidden while News.fetchById loads the item by ref_id, with
 * a Detail01NewsListener built on this activity receiving the result. showNews writes the item
 * into the views; when the app-wide currency or shop theme data is missing, it restarts at
 * SplashActivity instead of setting up the contact button. The contact dialog leads to sendMail or
 * phoneCall, and phoneCall stores a tel: URI before the CALL_PHONE check, which reaches makeCall
 * directly or through request code 9001.
 */
package com.garronia.module.news_feed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.News;
import com.garronia.model.RadioOnline;
import com.garronia.single_theme.AbstractFragmentActivity;
import com.garronia.single_theme.SplashActivity;
import com.garronia.fragment.adapter.GalleryPagerAdapter;
import com.garronia.view.ContentWebView;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

/**
 * Shows one news item: name, creation date, image gallery and detail text, rendered as HTML or as
 * plain text depending on app.htmlDetailEnabled. It opens either with a parcelled News under "news" or
 * with only a "ref_id" that is then fetched.
 */
public class Detail01Activity extends AbstractFragmentActivity {

    /**
     * Passed as the request tag to News.fetchById.
     */
    protected String tag = Detail01Activity.class.getSimpleName();
    /**
     * Stays null until it arrives in the intent or through the ref_id fetch; showNews, onResume,
     * refresh, makeCall and sendMail all read it.
     */
    News news;
    Point pageSize = new Point();
    Point contentSize = new Point();
    ContentWebView webView;
    ViewPager pager;
    PageIndicator indicator;
    private TextView descriptionView;
    private Button contactButton;
    private GalleryPagerAdapter imageAdapter;
    private TextView nameView, priceView, normalPriceView;
    private ScrollView scrollView;
    /**
     * Set only when the activity opened with a ref_id instead of a parcelled News; closeAction
     * uses its presence to choose between a plain finish and a possible splash restart.
     */
    private String refId;
    /**
     * Stored by phoneCall before the permission check, so makeCall still has the number when it
     * runs later from onRequestPermissionsResult.
     */
    private String phoneUri;

    /**
     * Does nothing while news is null, so it can be called before the item is available; the views
     * it writes must already be bound by applyStyle.
     */
    final void showNews() {

        if (news != null) {
            scrollView.setVisibility(View.VISIBLE);

            // The pager adapter is replaced only when the item has gallery images; otherwise the
            // pager keeps whatever adapter it had, or none.
            if (news != null && news.galleryImages != null) {
                imageAdapter = new GalleryPagerAdapter(getSupportFragmentManager(), this, news.galleryImages);
                pager.setAdapter(imageAdapter);
            }

            nameView.setText(news.name);
            // The price label is reused for the creation date, formatted as "<created label>:
            // <createdAt>", and the normal-price label is hidden because a news item has no second
            // price.
            priceView.setText(String.format("%s: %s", getString(R.string.created), news.createdAt));
            normalPriceView.setVisibility(View.GONE);

            if (app.htmlDetailEnabled) {
                WebSettings webSettings = webView.getSettings();
                Resources resources = getResources();
                DisplayMetrics metrics = resources.getDisplayMetrics();
                Display display = getWindowManager().getDefaultDisplay();
                int width;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                    Point size = new Point();
                    display.getSize(size);
                    width = size.x;
                } else {
                    width = display.getWidth();
                }

                // The wrapper declares CustomFont from two font files with relative URLs, and
                // news.detail is inserted as-is between the body tags, so it is rendered as HTML
                // markup.
                String data = "<html> <head> <style ='text/css'> @font-face { font-family: 'CustomFont'; font-weight: normal; font-style: normal; src: url('NotoSansThai-Regular.ttf' ); } @font-face { font-family: 'CustomFont'; font-weight: bold; font-style: normal; src: url('NotoSansThai-Bold.ttf' ); } body {background: white; margin: 0px; font-family: CustomFont} a, a:hover, a:active { color: #1E90FF; text-decoration: underline;} </style></head><body>" + news.detail + "</body></html>";

                // The asset base URL lets the relative font URLs in the style block load from the
                // app's assets folder.
                webView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "utf-8", null);

            } else {
                // Plain-text mode shows the raw detail string; the matching visibility switch is
                // made in applyStyle.
                descriptionView.setText(news.detail);
            }

            // Without shop config or theme data, the app restarts from the splash screen in a cleared
            // task. FLAG_ACTIVITY_CLEAR_TASK exists only from HONEYCOMB on.
            if (app.currencyInfo == null || app.shopSettings == null || app.shopSettings.mainTheme == null) {
                // Need to init app data first
                Intent intent = new Intent(this, SplashActivity.class);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                startActivity(intent);
                return;
            }

            // A contactShow of 0 hides the button; any other value shows it with contactLabel as
            // its text.
            if (app.currencyInfo.contactShow == 0) {
                contactButton.setVisibility(View.GONE);
            } else {
                contactButton.setVisibility(View.VISIBLE);
                contactButton.setText(app.currencyInfo.contactLabel);
            }

            // The indicator is attached even when no gallery adapter was set, in which case it
            // binds to an empty pager.
            indicator.setViewPager(pager);
        }
    }

    /**
     * The fetch is asynchronous; the result goes to a Detail01NewsListener built with this
     * activity, and the request carries tag.
     */
    private void fetchNewsByRef() {
        News.fetchById(this, refId, tag, new Detail01NewsListener(this));
    }

    /**
     * Looks up and themes every view. It must run before news is shown, because showNews
     * and onCreate use these fields.
     */
    @Override
    @SuppressLint("NewApi")
    protected void applyStyle() {
        super.applyStyle();
        webView = (ContentWebView) findViewById(R.id.webViewDetail);
        // Zero ARGB is fully transparent, so the layout behind the web view shows through.
        webView.setBackgroundColor(0x00000000);

        // setLayerType exists only from HONEYCOMB on, which is why it is guarded and NewApi is
        // suppressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        pager = (ViewPager) findViewById(R.id.pager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        pager.setOnTouchListener(new PagerTouchListener(this));

        nameView = (TextView) findViewById(R.id.lblName);
        priceView = (TextView) findViewById(R.id.lblPrice);
        normalPriceView = (TextView) findViewById(R.id.lblNormalPrice);
        descriptionView = (TextView) findViewById(R.id.lblDescription);
        // Kept only as a local because it is coloured once and never changed afterwards.
        TextView headDescriptionView = (TextView) findViewById(R.id.lblHeadDescription);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        contactButton = (Button) findViewById(R.id.btnContact);
        // The bold asset font is loaded here for the contact button; the web view uses the same
        // file through its @font-face rule.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "NotoSansThai-Bold.ttf");
        contactButton.setTypeface(typeface);

        scrollView.setOnTouchListener(new Detail01TouchListener(this));

        nameView.setTextColor(app.primaryColor);
        priceView.setTextColor(app.secondaryColor);
        descriptionView.setTextColor(app.secondaryColor);
        headDescriptionView.setTextColor(app.primaryColor);

        //Apply web view theme
        if (app.htmlDetailEnabled) {
            webView.setVisibility(View.VISIBLE);
            descriptionView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.GONE);
            descriptionView.setVisibility(View.VISIBLE);
        }

        // When reached from onCreate, news is still null, so this call changes nothing; onCreate
        // calls showNews again once news is set.
        showNews();
    }

    @Override
    public void onBackPressed() {
        // Back goes through closeAction, so leaving a ref_id launch can reopen the splash screen
        // instead of just closing.
        closeAction(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        setAppTitle(getString(R.string.news_detail));

        // When splashShown is set, only the layout and title are applied and no news is loaded.
        if (!splashShown) {
            applyStyle();

            // With no extras at all, the screen keeps its bound but empty views.
            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                if (bundle.containsKey("news")) {
                    // Existing News object
                    news = bundle.getParcelable("news");

                    // The web view's tag gets a RadioOnline carrying the item's image and name.
                    if (news != null) {
                        RadioOnline obj = new RadioOnline();
                        obj.image = news.image;
                        obj.name = news.name;
                        webView.setTag(obj);
                    }

                    showNews();
                } else {
                    // Only a reference id was passed; load the news by it
                    refId = bundle.getString("ref_id");
                    // Hidden until showNews runs with a fetched item and makes it visible again.
                    scrollView.setVisibility(View.GONE);
                    fetchNewsByRef();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The adapter is released before super.onDestroy, and only if a gallery was ever shown.
        if (imageAdapter != null) {
            imageAdapter.release();
        }

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 9001 matches the request in checkCallPermission. makeCall runs whether or not the
            // permission was granted, and it checks again itself, so a denial ends in a toast.
            case 9001: {
                makeCall();
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (news != null) {
            // The screen is tracked only once the item is known, so a ref_id launch whose fetch
            // has not finished is not tracked.
            trackScreen("News Detail - " + news.name);
        }
    }

    @Override
    public void refresh(View v) {
        // Re-fetches only while no item is loaded, for example after a ref_id fetch has not
        // delivered one; with an item already present the refresh does nothing.
        if (news == null) {
            // Reload news details
            fetchNewsByRef();
        }
    }

    public void closeAction(View v) {
        // A screen opened with a parcelled News just finishes, returning to whatever started it.
        if (refId == null || refId.isEmpty()) {
            finish();
        } else {
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // The task is checked for being left empty. For example, if this activity is the only
            // one in its task, finishing would leave the app with no screen, so the splash is
            // started instead.
            boolean isFinished = true;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                isFinished = isTaskRoot();
            } else {
                // Before LOLLIPOP the first entry of getRunningTasks is taken as this activity's
                // task, and a count of 1 means nothing lies beneath it.
                isFinished = activityManager.getRunningTasks(10).get(0).numActivities == 1;
            }

            if (isFinished) {
                Intent intent = new Intent(this, SplashActivity.class);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                // This activity is not finished here; on HONEYCOMB and later CLEAR_TASK removes it
                // along with its old task.
                startActivity(intent);
            } else {
                finish();
            }
        }
    }

    /**
     * An email or telephone value counts only when it is non-null and non-empty. Email only gives
     * a send-email button, phone only gives a call button, and both give call as the positive
     * button and email as the neutral one.
     */
    public void contactSales(View v) {
        // Reads app.currencyInfo without a null check; showNews shows the contact button only
        // after confirming currencyInfo is non-null.
        boolean hasEmail = app.currencyInfo.email != null && !app.currencyInfo.email.equals("");
        boolean hasPhone = app.currencyInfo.telephone != null && !app.currencyInfo.telephone.equals("");

        if (!hasEmail && !hasPhone) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.contact_sales_cannot))
                    .setMessage(getString(R.string.try_again_please))
                    .setPositiveButton(getString(R.string.ok), null)
                    .show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.contact_sales))
                    .setMessage(getString(R.string.inquiry_message_news));

            if (hasEmail && !hasPhone) {
                builder.setPositiveButton(getString(R.string.send_email), new Detail01MailDialogListener(this));
                builder.setNegativeButton(getString(R.string.cancel), null);
            } else if (!hasEmail && hasPhone) {
                builder.setPositiveButton(getString(R.string.phone_call), new Detail01CallDialogListener(this));
                builder.setNegativeButton(getString(R.string.cancel), null);
            } else if (hasEmail) {
                builder.setPositiveButton(getString(R.string.phone_call), new Detail01CallClickListener(this));
                builder.setNeutralButton(getString(R.string.send_email), new Detail01MailClickListener(this));
                builder.setNegativeButton(getString(R.string.cancel), null);
            } else {
                return;
            }

            builder.show();
        }
    }

    /**
     * The request is asynchronous: when permission is missing, makeCall runs later from
     * onRequestPermissionsResult instead of here.
     */
    private void checkCallPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 9001);
        } else {
            makeCall();
        }
    }

    /**
     * Any exception while tracking or starting the call, such as no app handling ACTION_CALL, ends
     * in the same toast as a missing permission.
     */
    private void makeCall() {
        try {
            trackEvent("ui_action", "News - Contact Us - Phone Call", news.name);
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneUri));

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(Detail01Activity.this, "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
            } else {
                startActivity(intent);
            }
        } catch (Exception ex) {
            Toast.makeText(Detail01Activity.this, "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
        }
    }

    public void sendMail(View v) {
        trackEvent("ui_action", "News - Contact Us - Email", news.name);
        // The mailto URI targets the shop email, and the subject and body both name the item; the
        // chooser lets the user pick a mail app.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", app.currencyInfo.email, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "News & Promotion: " + news.name);
        intent.putExtra(Intent.EXTRA_TEXT, "Give me more information about this content:  " + news.name);
        startActivity(Intent.createChooser(intent, "Send email..."));
    }

    public void phoneCall(View v) {
        // For example, a telephone value of 021234567 becomes "tel:021234567".
        phoneUri = "tel:" + app.currencyInfo.telephone;
        checkCallPermission();
    }
}
