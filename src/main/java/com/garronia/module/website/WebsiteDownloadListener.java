/*
 * Handles downloads started in the WebView: a PDF is handed to another app through a view intent,
 * after which the WebView steps back one page, or the activity closes when there is no history.
 * Downloads of any other type are ignored.
 */
package com.garronia.module.website;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class WebsiteDownloadListener implements DownloadListener {
    final WebsiteActivity activity;

    WebsiteDownloadListener(WebsiteActivity websiteActivity) {
        activity = websiteActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

        if ("application/pdf".equals(mimetype)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
            if (activity.webView.canGoBack()) {
                activity.webView.goBack();
            } else {
                activity.finish();
            }
        }
    }
}
