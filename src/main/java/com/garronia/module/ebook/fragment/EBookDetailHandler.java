/*
 * Receives the full book for DetailFragment. On success it replaces the fragment's book, tags the
 * web view with a RadioOnline holding the book's image and title, tracks the screen and binds the
 * views. On error it shows a warning or a retry dialog.
 */
package com.garronia.module.ebook.fragment;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;
import com.garronia.model.ApiError;
import com.garronia.model.EBook;
import com.garronia.model.EBookCallback;
import com.garronia.model.RadioOnline;

class EBookDetailHandler implements EBookCallback {

    final DetailFragment fragment;

    EBookDetailHandler(DetailFragment f) {
        fragment = f;
    }

    @Override
    public void onEBookResult(EBook book, ApiError error)
    {
        if(error == null)
        {
            fragment.ebook = book;
            if(fragment.ebook != null)
            {
                RadioOnline radioPlay = new RadioOnline();
                radioPlay.image = fragment.ebook.image;
                radioPlay.title = fragment.ebook.name;
                fragment.contentWebView.setTag(radioPlay);
                String title = "EBook Detail - "+fragment.ebook.name;
                fragment.trackScreen(title);
            }
            // bindEbook runs even when the book is null, and then it changes nothing on screen.
            fragment.bindEbook();
        }else
        {
            // error.code must be non-null. warningCode gets a warning; anything else gets a
            // retry dialog.
            if(error.code.equals(fragment.app.warningCode)) fragment.showWarning(error.message);
            else fragment.showRetryDialog(fragment.getString(R.string.error),error.message);
        }
    }
}
