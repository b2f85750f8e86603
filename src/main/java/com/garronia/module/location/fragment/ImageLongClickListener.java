/*
 * On a long press of the detail image, asks whether to save the photo; yes leads to the fragment's
 * permission check and save, while no just closes the dialog.
 */
package com.garronia.module.location.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class ImageLongClickListener implements View.OnLongClickListener {
    final LocationDetailFragment fragment;

    ImageLongClickListener(LocationDetailFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onLongClick(View arg0) {
        new AlertDialog.Builder(this.fragment.getActivity())
                .setTitle(R.string.save_photo)
                .setMessage(R.string.save_photo_ask)
                .setPositiveButton(R.string.yes, new SaveClickListener(this))
                .setNegativeButton(R.string.no, new CancelClickListener(this))
                .show();
        // Returning true consumes the long press, so no tap, and thus no zoom screen, follows it.
        return true;
    }
}
