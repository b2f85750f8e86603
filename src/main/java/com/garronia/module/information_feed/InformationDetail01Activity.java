/*
 * Shows one information item: its name, an optional image gallery, and a detail body rendered
 * either as HTML in a web view or as plain text. onCreate runs applyStyle first so the views
 * exist, then takes the item from one of three extras: a parcelled information shown at once, a
 * layout_param JSON whose item string yields refId, or a ref_id string. The refId paths hide the
 * scroll view and fetch the item; DetailInformationCallback stores it and calls showInformation. A
 * non-empty refId also makes closing start the splash screen when this is the task's only
 * activity.
 */
package com.garronia.module.information_feed;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.fragment.adapter.GalleryPagerAdapter;
import com.garronia.model.Information;
import com.garronia.single_theme.AbstractFragmentActivity;
import com.garronia.single_theme.SplashActivity;
import com.garronia.view.ContentWebView;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class InformationDetail01Activity extends AbstractFragmentActivity {
    protected String tag = InformationDetail01Activity.class.getSimpleName();

    /**
     * The item being shown. It stays null until the intent or a fetch supplies it, and refresh
     * refetches only while it is still null.
     */
    Information information;
    GalleryPagerAdapter imageAdapter;
    /**
     * Set only on the layout_param and ref_id paths; a non-empty value sends closeAction through
     * its task-root checks.
     */
    private String refId;
    ViewPager pager;
    PageIndicator pageIndicator;
    private ContentWebView webView;
    private TextView nameView, descriptionView;
    Point screenSize = new Point();
    Point windowSize = new Point();
    private ScrollView scrollView;

    /**
     * Builds the header's search button in code and pins it to the right edge, vertically centred,
     * at the action-bar item size. The icon is tinted with app.borderColor, and a click opens the
     * search screen.
     */
    private void addSearchButton() {
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.headerLayout);

        ImageButton searchView = new ImageButton(this);
        searchView.setBackgroundResource(R.drawable.actionbar_btn);
        headerLayout.addView(searchView);
        searchView.setColorFilter(app.borderColor);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen.actionbar_item_width), (int)getResources().getDimension(R.dimen.actionbar_height));
        params.setMargins(1, 0, 0, 0);
        searchView.setPadding(5, 5, 5, 5);
        searchView.setImageResource(R.drawable.action_search);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        searchView.setLayoutParams(params);
        searchView.setOnClickListener(new DetailSearchClickListener(this));
    }

    /**
     * Fills the views from information and makes the scroll view visible again after a fetch path
     * hid it. While information is null it does nothing, so the screen stays hidden.
     */
    final void showInformation(){
        if(information == null) {
            return;
        }
        scrollView.setVisibility(View.VISIBLE);
        if(information != null && information.galleryImages != null){
            imageAdapter = new GalleryPagerAdapter(getSupportFragmentManager(), this, information.galleryImages);
            pager.setAdapter(imageAdapter);
        }

        nameView.setText(information.name);

        // app.htmlDetailEnabled picks the renderer and matches the visibility set in applyStyle. The web
        // view gets the detail as HTML; otherwise descriptionView gets it as plain text.
        if(app.htmlDetailEnabled){
            WebSettings webSettings = webView.getSettings();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            Display display = getWindowManager().getDefaultDisplay();

            int width = 0;
            if(Build.VERSION.SDK_INT >= 13){
                Point size = new Point();
                display.getSize(size);
                width = size.x;
            }else{
                width = display.getWidth();
            }

            // Wraps the detail in a page that declares a custom font face in two weights and sets
            // a white, margin-free body and blue underlined links.
            String html = "<html> <head> <style ='text/css'> @font-face { font-family: 'CustomFont'; font-weight: normal; font-style: normal; src: url('NotoSansThai-Regular.ttf' ); } @font-face { font-family: 'CustomFont'; font-weight: bold; font-style: normal; src: url('NotoSansThai-Bold.ttf' ); } body {background: white; margin: 0px; font-family: CustomFont} a, a:hover, a:active { color: #1E90FF; text-decoration: underline;} </style></head><body>" + information.detail + "</body></html>";
            webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
        }else {
            descriptionView.setText(information.detail);
        }

        pageIndicator.setViewPager(pager);
    }

    /**
     * Fetches the item for refId under this activity's tag; DetailInformationCallback then stores
     * the result or shows a warning or retry dialog.
     */
    private void loadInformation(){
        Information.fetchById(this, refId, tag, new DetailInformationCallback(this));
    }

    /**
     * Closes the screen. When refId is set and this is the only activity in its task, it starts
     * SplashActivity in a new, cleared task instead of finishing. In every other case it just
     * finishes.
     */
    public void closeAction(View view) {
        // Opened by reference: relaunch from the splash screen when nothing is left behind this activity
        if (refId != null && !refId.isEmpty()) {
            ActivityManager mngr = (ActivityManager) getSystemService( ACTIVITY_SERVICE );
            // From API 21, isTaskRoot decides the only-activity question; older versions read the
            // activity count of the first running task instead.
            if (Build.VERSION.SDK_INT >= 21) {
                if (isTaskRoot()) {
                    Intent intent = new Intent(this, SplashActivity.class);
                    if (Build.VERSION.SDK_INT >= 11) {
                        // honeycomb
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    startActivity(intent);
                } else {
                    finish();
                }
            } else {
                List< ActivityManager.RunningTaskInfo > taskList = mngr.getRunningTasks( 10 );
                // getRunningTasks lists the most recent task first, so entry 0 is taken as this
                // task, and a count of 1 means this is its only activity.
                if( taskList.get( 0 ).numActivities == 1 )
                {
                    Intent intent = new Intent(this, SplashActivity.class);
                    if (Build.VERSION.SDK_INT >= 11) {
                        // honeycomb
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    startActivity(intent);
                }else {
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Looks up and styles every view the rest of the class uses, so it must run before
     * showInformation or any fetch. It also shows either the web view or the description view,
     * according to app.htmlDetailEnabled.
     */
    @Override
    protected void applyStyle() {
        super.applyStyle();
        addSearchButton();

        webView = (ContentWebView) findViewById(R.id.webViewDetail);
        webView.setBackgroundColor(Color.TRANSPARENT);
        if(Build.VERSION.SDK_INT >= 11){
            webView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        pager = (ViewPager)findViewById(R.id.pager);
        pageIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
        pager.setOnTouchListener(new DetailPagerTouchListener(this));


        nameView = (TextView) findViewById(R.id.lblName);
        descriptionView = (TextView) findViewById(R.id.lblDescription);


        scrollView = (ScrollView)findViewById(R.id.scrollView);
        scrollView.setOnTouchListener(new DetailScrollTouchListener(this));

        nameView.setTextColor(app.primaryColor);
        descriptionView.setTextColor(app.secondaryColor);

        if(app.htmlDetailEnabled){
            webView.setVisibility(View.VISIBLE);
            descriptionView.setVisibility(View.GONE);
        }else {
            webView.setVisibility(View.GONE);
            descriptionView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        closeAction(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_detail);

        setAppTitle(getString(R.string.info_detail));

        // When splashShown is set, setup stops before applyStyle, so no views are bound and
        // nothing loads.
        if(splashShown)
            return;

        applyStyle();

        // Extras are checked in a fixed order: a parcelled information wins over layout_param,
        // which wins over ref_id. With none of them, or no extras at all, nothing is shown or
        // fetched.
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            if(extras.containsKey("information")) {
                information = (Information)extras.getParcelable("information");
                showInformation();
            }else if(extras.containsKey("layout_param")){
                setAppTitle(extras.getString("layout_name"));
                try {
                    JSONObject jObject = new JSONObject(extras.getString("layout_param"));
                    String[] temp;
                    // The separator depends on app.currencyInfo.versionCode: "::" from 6 up, "-" below. For
                    // example, "a-b-c" split on "-" gives refId "b". With no separator there is
                    // one element and nothing loads.
                    if(app.currencyInfo.versionCode >= 6){
                        temp = jObject.getString("item").split("::");
                    }else {
                        temp = jObject.getString("item").split("-");
                    }

                    if(temp.length > 1){
                        refId = temp[1];
                        scrollView.setVisibility(View.GONE);
                        loadInformation();
                    }

                } catch (JSONException e) {
                    // A JSONException, for example from a missing item key, is only printed; refId
                    // stays null and nothing loads.
                    e.printStackTrace();
                }
            }else if(extras.containsKey("ref_id")){
                refId = extras.getString("ref_id");
                scrollView.setVisibility(View.GONE);
                loadInformation();
            }
        }
    }

    @Override
    public void onDestroy() {
        if(imageAdapter != null)
            imageAdapter.release();

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracking repeats on each resume once the item has a non-empty name; on a fetch path the
        // first tracking call comes from DetailInformationCallback.
        if(information != null && information.name != null && !information.name.equals("")) {
            trackScreen("Info Detail - " + information.name);
        }
    }

    @Override
    public void refresh(View view) {
        // Refresh refetches by refId only while information is null; once an item is shown it does
        // nothing.
        if(information == null) {
            loadInformation();
        }
    }
}
