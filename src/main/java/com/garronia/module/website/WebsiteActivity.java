/*
 * Shows a web page inside a WebView with a progress bar, a close button and an action menu.
 * onCreate takes the title and address from the intent extras, falling back to a "url" field in
 * the "layout_param" JSON, adds a scheme if absent and reads the POST flag and parameters;
 * applyBackgrounds then configures the WebView and attaches WebsiteChromeClient, WebsiteViewClient
 * and WebsiteDownloadListener. Each onResume reloads the address by GET or POST, and each onPause
 * loads a blank page; the resumed flag lets WebsiteViewClient tell that blank page apart from one
 * finishing while visible.
 */
package com.garronia.module.website;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.single_theme.AbstractActivity;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class WebsiteActivity extends AbstractActivity {
    protected String tag = WebsiteActivity.class.getSimpleName();

    private String url;
    private String extraParams;
    private boolean isPost = false;
    /**
     * True between onResume and onPause; WebsiteViewClient closes the activity when about:blank
     * finishes loading while this is true.
     */
    boolean resumed = false;
    ProgressBar progressBar;
    WebView webView;

    private ImageButton closeButton, actionButton;

    /**
     * Set by WebsiteViewClient.onPageStarted on each load and used by the browser and share
     * actions; carried across recreation through the saved state.
     */
    String currentUrl;

    @Override
    protected void applyBackgrounds() {
        super.applyBackgrounds();

        flagLayout = (LinearLayout) findViewById(R.id.networkFailedLayout);
        progressBar = (ProgressBar) findViewById(R.id.progressWebview);
        webView = (WebView) findViewById(R.id.webView);
        closeButton = (ImageButton) findViewById(R.id.imgClose);
        actionButton = (ImageButton) findViewById(R.id.imgAction);

        closeButton.setColorFilter(app.borderColor);
        actionButton.setColorFilter(app.borderColor);
        actionButton.setVisibility(View.INVISIBLE);
        // resetState makes the action button visible again, so it ends up visible here;
        // WebsiteViewClient.onPageFinished calls it after every load as well.
        resetState();

        WebSettings asettings = webView.getSettings();
        asettings.setJavaScriptEnabled(true);
        asettings.setSupportZoom(true);
        asettings.setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebsiteChromeClient(this));
        asettings.setDomStorageEnabled(true);
        asettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            asettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        asettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // File access is turned off; the two file-URL settings exist only from Jelly Bean, hence
        // the version check.
        asettings.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            asettings.setAllowFileAccessFromFileURLs(false);
            asettings.setAllowUniversalAccessFromFileURLs(false);
        }
        asettings.setLoadsImagesAutomatically(true);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Listener and clients are attached before any page loads; the first load happens in
        // onResume.
        webView.setDownloadListener(new WebsiteDownloadListener(this));
        webView.setWebViewClient(new WebsiteViewClient(this));
        progressBar.setProgress(0);

        setHeaderTitle(appTitle);
    }

    final void resetState() {
        actionButton.setVisibility(View.VISIBLE);
    }

    public void closeAction(View view) {
        finish();
    }

    final void openInBrowser() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(currentUrl)));
    }

    final void shareUrl() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, currentUrl);
        startActivity(Intent.createChooser(sharingIntent, "Share..."));
    }

    /**
     * Removes every view from the window's decor before finishing; reached from the close button,
     * back handling, the download listener and the blank-page check.
     */
    @Override
    public void finish() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        super.finish();
    }


    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first and closes the activity only when there is
        // none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_website);
        // Requires the launching intent to carry extras.
        appTitle = getIntent().getExtras().getString("layout_name");
        url = getIntent().getExtras().getString("website_url");

        // redirected is inherited; when it is set, no title, address or WebView setup happens
        // here.
        if (!redirected) {

            setHeaderTitle(appTitle);

            // Fallback: the address comes from the "url" key of the JSON in "layout_param"; a
            // parse error leaves url unchanged.
            if (url == null || url.equals("")){
                try {
                    JSONObject jsonParams = new JSONObject(getIntent().getExtras().getString("layout_param"));
                    url =  jsonParams.getString("url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (url != null) {
                // Add http:// if missing
                if (!url.contains("http://") && !url.contains("https://")){
                    url = "http://" + url;
                }

                // The POST flag and parameters are read only when an address was found.
                isPost = getIntent().getExtras().getBoolean("is_post", false);
                extraParams = getIntent().getExtras().getString("param");
            }

            applyBackgrounds();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (webView != null) {

            // WebView.onPause is available only from API 11.
            if (Build.VERSION.SDK_INT >= 11) {
                webView.onPause();
            }

            // History and cache are cleared and the page replaced with about:blank; resumed is
            // already false, so this blank page does not close the activity.
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");

        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentUrl = savedInstanceState.getString("current_url");
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Each resume reloads the original address, not currentUrl, so navigation inside the site
        // is lost after a pause.
        webView.clearHistory();
        webView.clearCache(true);

        if (!isPost) {
            if (extraParams != null && !extraParams.equals(""))
                webView.loadUrl(url + "?" + extraParams);
            else
                webView.loadUrl(url);
        } else {
            // POST sends the parameters as UTF-8 bytes, or an empty body when there are none.
            try {
                if (extraParams != null && !extraParams.equals(""))
                    webView.postUrl(url, extraParams.getBytes("UTF-8"));
                else
                    webView.postUrl(url, new byte[]{});
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Screen tracking happens only when a title was supplied.
        if (appTitle != null && !appTitle.equals(""))
            trackScreen("Menu - " + appTitle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("current_url", currentUrl);
    }

    /**
     * Forward is offered only when the WebView can go forward, which shifts item positions;
     * MenuClickListener uses the array length to tell the two layouts apart.
     */
    public void showMenu(View view){
        MenuItem[] items = null;
        if ( webView.canGoForward() ){
            items = new MenuItem[]{new MenuItem(WebsiteActivity.this , "Forward", R.drawable.forward_webpage),
                    new MenuItem(WebsiteActivity.this , "Open in browser", R.drawable.open_in_browser),
                    new MenuItem(WebsiteActivity.this , "Share this page", R.drawable.share_webpage)};
        }else{
            items = new MenuItem[]{new MenuItem(WebsiteActivity.this , "Open in browser", R.drawable.open_in_browser),
                    new MenuItem(WebsiteActivity.this , "Share this page", R.drawable.share_webpage)};
        }

        Typeface.createFromAsset(getAssets(), "NotoSansThai-Bold.ttf");

        // The same array is passed both as the superclass list and as the rows MenuAdapter draws.
        MenuAdapter adapter = new MenuAdapter(this , WebsiteActivity.this,
                android.R.layout.select_dialog_item, android.R.id.text1, items, items);

        new AlertDialog.Builder(WebsiteActivity.this)
                .setTitle("Choose Action")
                .setAdapter(adapter, new MenuClickListener(WebsiteActivity.this , items))
                .show();
    }

}
