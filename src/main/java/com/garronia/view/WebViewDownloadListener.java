package com.garronia.view;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download started in the ContentWebView to an outside viewer.
 */
class WebViewDownloadListener implements DownloadListener {
    final ContentWebView view;

    WebViewDownloadListener(ContentWebView view) {
        this.view = view;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
