/*
 * Every URL ends in this method, which always returns true, so the WebView never hands a link to
 * another app. For phone links the number is stored on the view before dial is called.
 */
package com.garronia.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the ContentWebView. "dial:", "dial://" and "tel:" links become a "tel:"
 * number that the view calls.
 */
class ContentWebViewClient extends WebViewClient {
    final ContentWebView view;

    ContentWebViewClient(ContentWebView view) {
        this.view = view;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url.startsWith("dial:") || url.startsWith("tel:")) {
            view.phoneNumber = "tel:" + url.replace("dial://", "").replace("dial:", "").replace("tel:", "");
            view.dial();
        } else {
            webView.loadUrl(url);
        }
        return true;
    }
}
