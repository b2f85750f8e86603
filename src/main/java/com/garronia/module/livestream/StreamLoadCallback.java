/*
 * Receives the live-stream fetch result and writes it into the package-private fields of
 * LiveStream01Activity. On success it stores the stream and tags the web view with a RadioOnline
 * holding the cover and title. It then hides the failure layout, loads the cover or a placeholder,
 * fills the title and the detail as HTML or plain text, and reveals the content. On failure it
 * shows either a warning or a retry dialog, depending on the error code.
 */
package com.garronia.module.livestream;

import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.webkit.WebSettings;

import com.android.volley.toolbox.ImageLoader;
import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.application.MyApplication;
import com.garronia.model.ApiError;
import com.garronia.model.LiveStream;
import com.garronia.model.LiveStreamCallback;
import com.garronia.model.RadioOnline;

class StreamLoadCallback implements LiveStreamCallback {
    private final LiveStream01Activity activity;

    StreamLoadCallback(LiveStream01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LiveStream stream, ApiError error) {
        // A successful call with a null stream still clears the stream and hides the failure
        // layout, but the content stays hidden and both button actions stay inert.
        if (error == null) {
            activity.stream = stream;
            if (activity.stream != null) {
                RadioOnline online = new RadioOnline();
                online.image = activity.stream.cover;
                online.title = activity.stream.title;

                // The tag carries the cover image and title along with the web view.
                activity.detailWebView.setTag(online);
            }

            activity.hideFlagLayout();
            if (activity.stream != null) {

                // Without a cover, the bundled placeholder drawable is shown instead of a network
                // image.
                if(activity.stream.cover != null){
                    ImageLoader mImageLoader = MyApplication.getInstance().getImageLoader();
                    activity.coverImage.setImageUrl(activity.stream.cover.url, mImageLoader);
                }else{
                    activity.coverImage.setImageResource(R.drawable.noimage_3column);
                }
                activity.nameValue.setText(activity.stream.title);
                if (activity.app.htmlDetailEnabled) {
                    WebSettings detailSettings = activity.detailWebView.getSettings();

                    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                    Display display = activity.getWindowManager().getDefaultDisplay();

                    int width = 0;
                    Point size = null;
                    if (Build.VERSION.SDK_INT >= 13) {
                        size = new Point();
                        display.getSize(size);
                        width = size.x;
                    } else {
                        width = display.getWidth();
                    }

                    // The asset folder is the base URL, so the relative font URLs in the CSS
                    // resolve to NotoSansThai-Regular.ttf and NotoSansThai-Bold.ttf in the assets,
                    // both registered under the family name CustomFont.
                    String pish = "file:///android_asset/";
                    String resource = "NotoSansThai";
                    String cssfont = "@font-face { font-family: 'CustomFont'; font-weight: normal; font-style: normal; src: url('" + resource + "-Regular.ttf' ); } " +
                            "@font-face { font-family: 'CustomFont'; font-weight: bold; font-style: normal; src: url('" + resource + "-Bold.ttf' ); } " +
                            "body {background: white; margin: 0px; font-family: CustomFont} a, a:hover, a:active { color: #1E90FF; text-decoration: underline;}";

                    // stream.detail goes into the body unescaped, as HTML; a null detail is
                    // concatenated as the text null.
                    String html = "<html> <head> <style ='text/css'> " + cssfont + " </style></head><body>" + activity.stream.detail + "</body></html>";

                    activity.detailWebView.loadDataWithBaseURL(pish, html, "text/html", "utf-8", null);
                } else {
                    activity.descriptionValue.setText(activity.stream.detail);
                }

                // Runs only after the views are filled, so the content appears already populated.
                activity.applyVisibility(false);
            }
        } else {
            // Errors whose code equals app.warningCode get a plain warning; any other error gets
            // a retry dialog. error.code must not be null.
            if (error.code.equals(activity.app.warningCode)) {
                activity.showWarning(error.message);
            } else {
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
            }
        }
    }
}
