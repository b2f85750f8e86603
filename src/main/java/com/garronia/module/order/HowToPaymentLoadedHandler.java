/*
 * Callback for the how-to-payment request. The returned text is rendered as HTML in
 * HowToPaymentActivity's WebView, and an error becomes either a warning or a retry dialog.
 */
package com.garronia.module.order;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.StringResultCallback;

class HowToPaymentLoadedHandler implements StringResultCallback{
    final HowToPaymentActivity activity;

    HowToPaymentLoadedHandler(HowToPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result, ApiError error) {
        if(error==null) {
            // The base and history URLs are empty, and the result is treated as UTF-8 HTML
            // content, not as a URL to load.
            activity.webView.loadDataWithBaseURL("", result, "text/html", "UTF-8", "");
        } else {
            // Only warningCode gets a plain warning; any other code offers a retry.
            if(error.code.equals(activity.app.warningCode))
                activity.showWarning(error.message);
            else
                activity.showRetryDialog(activity.getString(R.string.error), error.message);
        }
    }
}
