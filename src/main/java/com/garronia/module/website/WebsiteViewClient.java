/*
 * Keeps WebsiteActivity in step with WebView navigation. Page start records currentUrl and shows
 * the progress bar; page finish tracks the screen and restores the action button; link loads go to
 * another app for PDF and office files and stay in the same WebView otherwise. Pages whose
 * certificate check fails are cancelled.
 */
package com.garronia.module.website;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebsiteViewClient extends WebViewClient {
    final WebsiteActivity activity;

    WebsiteViewClient(WebsiteActivity websiteActivity) {
        super();
        activity = websiteActivity;
    }

    @Override
    public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror) {
        super.onReceivedSslError(webview, sslerrorhandler, sslerror);
        // Reject pages with invalid certificates
        sslerrorhandler.cancel();
    }

    @Override
    public void onPageFinished(WebView webview, String url) {
        // A blank page finishing while the activity is visible closes it; the blank page loaded by
        // onPause arrives with resumed false and is ignored.
        if (url.equals("about:blank") && activity.resumed) {
            activity.finish();
        }
        activity.trackScreen("Web Browser - " + webview.getTitle());
        activity.resetState();
    }

    @Override
    public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        activity.currentUrl = s;
        activity.progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(webview, s, bitmap);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Matching is on the suffix only, so "report.pdf?x=1" is loaded in the WebView instead.
        if (url.endsWith(".pdf") ||
                url.endsWith(".xls") ||
                url.endsWith(".xlsx") ||
                url.endsWith(".doc") ||
                url.endsWith(".docx") ||
                url.endsWith(".ppt") ||
                url.endsWith(".pptx") 
                ) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app handles this file type.
            }
        } else {
            webView.loadUrl(url);
        }

        // Returns true for every link, since each one is handled here, either by the intent or by
        // the explicit loadUrl.
        return true;
    }
}
