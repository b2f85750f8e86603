/*
 * Shows one news item's detail: a gallery pager, the name, the creation date, the body as HTML or
 * plain text, and a contact button. onCreateView reads the news argument, finds views in
 * setRootBackground, and fetches the full item by id. NewsDetailLoadHandler then stores the result
 * and calls bindNews to fill the views. Contact runs from ContactClickListener through the dialog
 * listeners to onCallClicked or onEmailClicked. A phone call needs CALL_PHONE, which is requested
 * with code 9001 and resumed in onRequestPermissionsResult.
 */
package com.garronia.module.news_feed.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.fragment.BaseFragment;
import com.garronia.model.News;
import com.garronia.single_theme.SplashActivity;
import com.garronia.view.ContentWebView;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

public class NewsDetailFragment extends BaseFragment {

    News news;
    private TextView priceLabel, normalPriceLabel;
    ViewPager galleryPager;
    PageIndicator indicator;
    ContentWebView webView;
    private TextView nameLabel, descriptionLabel;
    private Button contactButton;
    private ScrollView scrollView;
    private com.garronia.fragment.adapter.GalleryPagerAdapter galleryAdapter;

    protected String TAG = NewsDetailFragment.class.getSimpleName();
    private String phoneNumber;

    Point screenSize = new Point();
    Point displaySize = new Point();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set first, because setRootBackground looks up every view in it.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_news_detail, container, false);

        Bundle bundle = getArguments();
        // onCreate runs before this, so the argument value replaces any news restored from saved
        // state. The fragment needs arguments holding a "news" parcelable.
        news = bundle.getParcelable("news");

        setRootBackground();

        // The fetch uses the argument's uuid or newsId, so the argument must carry at least those.
        loadNews();

        return rootView;
    }

    @Override
    protected void setRootBackground() {
        super.setRootBackground();

        webView = (ContentWebView) rootView.findViewById(R.id.webViewDetail);
        // Color 0 is fully transparent, letting the root background show through the HTML.
        webView.setBackgroundColor(0);

        if (Build.VERSION.SDK_INT >= 11) {
            webView.setLayerType(View.LAYER_TYPE_NONE, null);
        }

        indicator = (CirclePageIndicator) rootView.findViewById(R.id.indicator);
        galleryPager = (ViewPager) rootView.findViewById(R.id.galleryPager);
        galleryPager.setOnTouchListener(new GalleryTouchListener(this));

        nameLabel = (TextView) rootView.findViewById(R.id.lblName);
        priceLabel = (TextView) rootView.findViewById(R.id.lblPrice);
        normalPriceLabel = (TextView) rootView.findViewById(R.id.lblNormalPrice);
        descriptionLabel = (TextView) rootView.findViewById(R.id.lblDescription);
        TextView headDescriptionLabel = (TextView) rootView.findViewById(R.id.lblHeadDescription);

        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        contactButton = (Button) rootView.findViewById(R.id.btnContact);

        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "NotoSansThai-Bold.ttf");
        contactButton.setTypeface(tf);

        // The field initializer at its declaration has already run during construction, so
        // contactListener is set here.
        contactButton.setOnClickListener(contactListener);

        scrollView.setOnTouchListener(new DetailTouchListener(this));

        nameLabel.setTextColor(app.primaryColor);
        priceLabel.setTextColor(app.secondaryColor);
        descriptionLabel.setTextColor(app.secondaryColor);
        headDescriptionLabel.setTextColor(app.primaryColor);

        // bindNews checks the same flag to decide which of the two views receives the text.
        if (app.htmlDetailEnabled) {
            webView.setVisibility(View.VISIBLE);
            descriptionLabel.setVisibility(View.GONE);

        } else {
            webView.setVisibility(View.GONE);
            descriptionLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // 9001 matches the code used in requestCallPermission. callPhone checks the permission
            // again, so a denial ends in a toast rather than a call.
            case 9001:

                callPhone();

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the same key that onSaveInstanceState writes.
        if (savedInstanceState != null && savedInstanceState.containsKey("Detail01Fragment:DATA"))
            news = savedInstanceState.getParcelable("Detail01Fragment:DATA");
    }

    final void bindNews() {

        // Runs from NewsDetailLoadHandler after a fetch. With a null news, no view is changed.
        if (news != null) {
            scrollView.setVisibility(View.VISIBLE);

            // The gallery and its indicator are set up only when galleryImages is non-null.
            if (news != null && news.galleryImages != null) {

                galleryAdapter = new com.garronia.fragment.adapter.GalleryPagerAdapter(getChildFragmentManager(), getActivity(), news.galleryImages);

                galleryPager.setAdapter(galleryAdapter);

                indicator.setViewPager(galleryPager);
            }

            nameLabel.setText(news.name);

            // The price label is reused to show the creation date, and the normal-price label is
            // hidden.
            priceLabel.setText(String.format("%s: %s", getString(R.string.created), news.createdAt));

            normalPriceLabel.setVisibility(View.GONE);

            if (app.htmlDetailEnabled) {
                WebSettings settings = webView.getSettings();

                android.util.DisplayMetrics metrics = getResources().getDisplayMetrics();

                Display display = getActivity().getWindowManager().getDefaultDisplay();

                int width = 0;

                if (Build.VERSION.SDK_INT >= 13) {
                    Point size = new Point();
                    display.getSize(size);
                    width = size.x;
                } else {
                    width = display.getWidth();
                }

                String head = "<html> <head> <style ='text/css'> @font-face { font-family: 'CustomFont'; font-weight: normal; font-style: normal; src: url('NotoSansThai-Regular.ttf' ); } @font-face { font-family: 'CustomFont'; font-weight: bold; font-style: normal; src: url('NotoSansThai-Bold.ttf' ); } body {background: white; margin: 0px; font-family: CustomFont} a, a:hover, a:active { color: #1E90FF; text-decoration: underline;} </style></head><body>";
                String data = head + news.detail + "</body></html>";

                // The asset base URL lets the relative font URLs in the style block resolve to the
                // app's asset files. news.detail is inserted as raw HTML.
                webView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "utf-8", null);

            } else {

                descriptionLabel.setText(news.detail);
            }

            // When the app-wide settings are missing, it restarts from SplashActivity and returns
            // before the contact button is configured.
            if (app.currencyInfo == null || app.shopSettings == null || app.shopSettings.mainTheme == null) {

                Intent i = new Intent(getActivity(), SplashActivity.class);
                // FLAG_ACTIVITY_CLEAR_TASK is only available from API 11, so older devices get
                // only NEW_TASK and CLEAR_TOP.
                if (Build.VERSION.SDK_INT >= 11) {
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }

                startActivity(i);
                return;
            }

            // A contactShow of 0 hides the button; otherwise it shows the configured label.
            if (app.currencyInfo.contactShow == 0) {
                contactButton.setVisibility(View.GONE);
            } else {
                contactButton.setVisibility(View.VISIBLE);
                contactButton.setText(app.currencyInfo.contactLabel);
            }
        }
    }

    private void requestCallPermission() {
        // When the permission is missing, the call resumes only through
        // onRequestPermissionsResult.
        if (android.support.v4.app.ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE},
                    9001);

        } else {
            callPhone();
        }
    }

    private void callPhone() {
        try {

            // The event is tracked before the permission check, so it is logged even when no call
            // starts.
            trackEvent("ui_action",
                    "News - Contact Us - Phone Call",
                    news.name);

            // phoneNumber is set by onCallClicked, so callPhone must only run after it.
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneNumber));

            if (android.support.v4.app.ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getContext(), "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
            } else {
                startActivity(callIntent);
            }

        } catch (Exception e) {
            // Any failure, such as no app handling ACTION_CALL, ends in the same toast.
            Toast.makeText(getContext(), "This device doesn't support call phone feature", Toast.LENGTH_LONG).show();
        }
    }

    public void onCallClicked(View v) {

        // Worked example: a telephone value of 021234567 becomes "tel:021234567".
        phoneNumber = "tel:" + app.currencyInfo.telephone;

        requestCallPermission();
    }

    public void onEmailClicked(View v) {

        trackEvent("ui_action",
                "News - Contact Us - Email",
                news.name);

        // The mailto URI is addressed to the app's contact email, with subject and body built from
        // the item name and sent through a chooser.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", app.currencyInfo.email, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "News & Promotion: " + news.name);
        intent.putExtra(Intent.EXTRA_TEXT, "Give me more information about this content:  " + news.name);
        startActivity(Intent.createChooser(intent, "Send email..."));
    }

    private void loadNews() {

        // uuid is the default id. Only when currencyInfo is present with a versionCode below 6 is
        // the numeric newsId sent instead.
        String itemId = news.uuid;

        if (app.currencyInfo != null && app.currencyInfo.versionCode < 6) {
            itemId = String.valueOf(news.newsId);
        }

        News.fetchById(getContext(), itemId, TAG, new NewsDetailLoadHandler(this));
    }

    private View.OnClickListener contactListener = new ContactClickListener(this);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that onCreate reads back.
        outState.putParcelable("Detail01Fragment:DATA", news);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (news != null) {
            trackScreen("News Detail - " + news.name);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
