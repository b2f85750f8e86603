/*
 * The decision rests on the reported MIME type alone, so the type must be non-null. For audio, the
 * view's tag must be a RadioOnline or null, or the cast throws.
 */
package com.garronia.view;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.garronia.model.RadioOnline;
import com.garronia.module.radio.RadioPlayerActivity;

/**
 * Hands a download started in the ContentWebView to the radio player when it is audio, with the item that the
 * view's tag names, and any other download to an outside viewer.
 */
class WebViewDownloadListener implements DownloadListener {
    final ContentWebView view;

    WebViewDownloadListener(ContentWebView view) {
        this.view = view;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (mimetype.startsWith("audio/")) {
            view.getContext().startActivity(new Intent(view.getContext(), RadioPlayerActivity.class)
                    .putExtra("radioOnline", (RadioOnline) view.getTag()).putExtra("url", url));
            // Returning here keeps an audio download from also being opened in an outside viewer.
            return;
        }
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
