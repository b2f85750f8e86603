/*
 * Answers a long press on the cover with a Yes/No dialog asking whether to save the photo; Yes
 * leads to the fragment's requestSaveImage through SaveConfirmListener.
 */
package com.garronia.module.ebook.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class ImageLongClickHandler implements View.OnLongClickListener {

    final DetailFragment fragment;

    ImageLongClickHandler(DetailFragment f) {
        fragment = f;
    }

    @Override
    public boolean onLongClick(View v)
    {
        new AlertDialog.Builder(this.fragment.getActivity())
                .setTitle(R.string.save_photo)
                .setMessage(R.string.save_photo_ask)
                .setPositiveButton(R.string.yes,new SaveConfirmListener(this))
                .setNegativeButton(R.string.no, new CancelClickListener(this))
                .show();

        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }
}
