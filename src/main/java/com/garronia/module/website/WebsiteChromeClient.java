/*
 * Mirrors page load progress, 0 to 100, into the activity's progress bar and hides the bar once
 * loading reaches 100; WebsiteViewClient.onPageStarted shows it again for the next page.
 */
package com.garronia.module.website;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebsiteChromeClient extends WebChromeClient {
    final WebsiteActivity activity;

    WebsiteChromeClient(WebsiteActivity websiteActivity) {
        super();
        activity = websiteActivity;
    }

    @Override
    public void onProgressChanged(WebView webview, int i) {
        activity.progressBar.setProgress(i);
        if (i >= 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
        super.onProgressChanged(webview, i);
    }
}
