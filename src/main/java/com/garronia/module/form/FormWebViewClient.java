/*
 * Routes the form WebView's page events to the activity: links load inside the same WebView, the
 * progress bar is shown when a page starts and onFormLoaded runs when it finishes.
 */
package com.garronia.module.form;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class FormWebViewClient extends WebViewClient {
    final Form01Activity activity;

    FormWebViewClient(Form01Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading the URL here keeps navigation inside this WebView instead
        // of handing the link to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.onFormLoaded();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default implementation cancels the load on certificate errors
        super.onReceivedSslError(view, handler, error);
    }
}
