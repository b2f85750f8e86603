/*
 * Long-press handler for a list gallery page. It asks whether to save the photo, passing itself to
 * ConfirmClickListener for Yes and to GalleryItemCancelListener for No.
 */
package com.garronia.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class GalleryItemLongClickListener implements View.OnLongClickListener {
    final GalleryImageItemFragment fragment;
    GalleryItemLongClickListener(GalleryImageItemFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(fragment.getString(R.string.save_photo))
                .setMessage(fragment.getString(R.string.save_photo_ask))
                .setPositiveButton(R.string.yes, new ConfirmClickListener(this))
                .setNegativeButton(R.string.no, new GalleryItemCancelListener(this)).show();
        // Returning true consumes the long press, so the tap handler that opens the gallery does
        // not also fire.
        return true;
    }
}
