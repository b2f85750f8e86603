/*
 * Receives the result of fetching one e-book by reference id and applies it to Detail01Activity.
 * The e-book is stored on the activity, its image and name are attached to the description web
 * view as a tag, the screen is tracked, and showEbook draws it. Errors show a warning for the
 * app's warning code and a retry dialog for any other code.
 */
package com.garronia.module.ebook;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.EBook;
import com.garronia.model.RadioOnline;

class EBookDetailCallback implements com.garronia.model.EBookCallback {

    final Detail01Activity activity;

    EBookDetailCallback(Detail01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onEBookResult(EBook result, ApiError err) {
        if (err == null) {
            activity.ebook = result;
            if (activity.ebook != null) {
                RadioOnline radioOnline = new RadioOnline();
                radioOnline.image = activity.ebook.image;
                radioOnline.title = activity.ebook.name;
                activity.descriptionWebView.setTag(radioOnline);
                activity.trackScreen("EBook Detail - " + activity.ebook.name);
            }
            // showEbook returns at once for a null result, so a successful but empty response
            // leaves the content hidden.
            activity.showEbook();
        } else {
            if (err.code.equals(activity.app.warningCode))
                activity.showWarning(err.message);
            else
                activity.showRetryDialog(activity.getString(R.string.error), err.message);
        }
    }
}
