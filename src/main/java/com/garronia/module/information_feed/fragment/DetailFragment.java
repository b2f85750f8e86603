/*
 * Shows one information item: a name, an image gallery pager with a page indicator, and the detail
 * text as HTML in a web view or as plain text in a label. onCreateView takes the item from the
 * arguments, binds the views through setRootBackground, then fetches the full record.
 * InformationDetailCallback stores that record back into information and calls populateViews. The
 * item is kept in saved state under a fixed key.
 */
package com.garronia.module.information_feed.fragment;

import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.fragment.BaseFragment;
import com.garronia.fragment.adapter.GalleryPagerAdapter;
import com.garronia.model.Information;
import com.garronia.view.ContentWebView;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

public class DetailFragment extends BaseFragment {
    /**
     * Passed as the request tag for the detail fetch.
     */
    protected String tag2 = DetailFragment.class.getSimpleName();
    private TextView nameLabel;
    private TextView descriptionLabel;
    private ScrollView scrollView;
    private ContentWebView contentWebView;
    ViewPager galleryPager;
    PageIndicator pageIndicator;
    Information information;

    private GalleryPagerAdapter galleryAdapter;

    Point sizeBuffer = new Point();
    Point pointBuffer = new Point();

    /**
     * Needs the views bound by setRootBackground. Does nothing while information is null.
     */
    final void populateViews() {
        if (information != null) {
            scrollView.setVisibility(View.VISIBLE);
            // The gallery adapter is set only when the item has gallery images, so the pager stays
            // empty otherwise.
            if (information != null && information.galleryImages != null) {
                galleryAdapter = new GalleryPagerAdapter(getChildFragmentManager(), this.getActivity(), information.galleryImages);
                galleryPager.setAdapter(galleryAdapter);

            }
            nameLabel.setText(information.name);
            // htmlDetailEnabled selects the same view that setRootBackground made visible: the web view
            // for HTML, or the label for plain text.
            if (app.htmlDetailEnabled) {
                WebSettings webSettings = this.contentWebView.getSettings();
                DisplayMetrics metrics = this.getResources().getDisplayMetrics();
                Display d = this.getActivity().getWindowManager().getDefaultDisplay();
                int width;

                if (Build.VERSION.SDK_INT >= 13) {
                    Point size = new Point();
                    d.getSize(size);
                    width = size.x;
                } else {
                    width = d.getWidth();
                }

                String encodedHTML = "<html> <head> <style ='text/css'> @font-face { font-family: 'CustomFont'; font-weight: normal; font-style: normal; src: url('NotoSansThai-Regular.ttf' ); } @font-face { font-family: 'CustomFont'; font-weight: bold; font-style: normal; src: url('NotoSansThai-Bold.ttf' ); } body {background: white; margin: 0px; font-family: CustomFont} a, a:hover, a:active { color: #1E90FF; text-decoration: underline;} </style></head><body>" +
                        information.detail + "</body></html>";
                this.contentWebView.loadDataWithBaseURL("file:///android_asset/", encodedHTML, "text/html", "utf-8", null);
            } else {


                descriptionLabel.setText(information.detail);
            }
            // Bound after the gallery adapter is set, so the indicator reads that adapter's page
            // count.
            pageIndicator.setViewPager(galleryPager);
        }
    }

    /**
     * Builds the lookup key from the item. With versionCode below 6, the numeric id is used as
     * text (id 42 becomes "42") instead of the uuid.
     */
    private void loadInformation() {
        String uuid = information.uuid;
        if (app.currencyInfo.versionCode < 6) {
            uuid = String.valueOf(information.id);
        }
        Log.i("TAG_DEBUG", "INFO UUID: " + uuid);
        Information.fetchById(this.getContext(), uuid, tag2, new InformationDetailCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: information must be read before loadInformation uses it, and the
        // views must be bound before the callback calls populateViews.
        this.rootView = (ViewGroup)inflater.inflate(R.layout.fragment_information_detail,
                container, false);
        this.information = this.getArguments().getParcelable("information");
        setRootBackground();
        loadInformation();
        return this.rootView;
    }

    @Override
    protected void setRootBackground() {
        super.setRootBackground();

        this.contentWebView = (ContentWebView)rootView.findViewById(R.id.webViewDetail);
        // A colour of 0 is fully transparent, so the root background shows through the web view.
        this.contentWebView.setBackgroundColor(0);
        if (android.os.Build.VERSION.SDK_INT >= 11){
            this.contentWebView.setLayerType(View.LAYER_TYPE_NONE,null);
        }

        this.galleryPager = (ViewPager)rootView.findViewById(R.id.galleryPager);

        this.pageIndicator = (CirclePageIndicator)rootView.findViewById(R.id.indicator);

        galleryPager.setOnTouchListener(new GalleryPagerTouchListener(this));

        this.nameLabel = (TextView)rootView.findViewById(R.id.lblName);
        this.descriptionLabel = (TextView)rootView.findViewById(R.id.lblDescription);

        scrollView = (ScrollView)rootView.findViewById(R.id.scrollView);
        // Touches on the scroll view run GalleryTouchListener, which lets the gallery pager's
        // parent intercept gestures again.
        scrollView.setOnTouchListener(new GalleryTouchListener(this));

        this.nameLabel.setTextColor(app.primaryColor);
        this.descriptionLabel.setTextColor(app.secondaryColor);
        if (app.htmlDetailEnabled) {
            contentWebView.setVisibility(View.VISIBLE);
            descriptionLabel.setVisibility(View.GONE);
        } else {
            contentWebView.setVisibility(View.GONE);
            descriptionLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same key that onSaveInstanceState writes.
        if (savedInstanceState != null && savedInstanceState.containsKey("Detail01Fragment:DATA"))
            this.information = savedInstanceState.getParcelable("Detail01Fragment:DATA");
    }

    /** Insert your data into the instance state bundle */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("Detail01Fragment:DATA", this.information);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen from the item held now. The callback reports it again once the full
        // record arrives.
        trackScreen("Info Detail - " + information.name);
    }

    @Override
    public void onPause() {

        super.onPause();
    }
}
