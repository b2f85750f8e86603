/*
 * Handles a long press on the cover image by asking whether to save the photo. Yes goes through
 * SaveConfirmListener to the permission check and save, while No changes nothing.
 */
package com.garronia.module.ebook;

import android.app.AlertDialog;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class LongClickSaveListener implements View.OnLongClickListener {

    final Detail01Activity activity;

    LongClickSaveListener(Detail01Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {

        new AlertDialog.Builder(activity)
                .setTitle(R.string.save_photo)
                .setMessage(R.string.save_photo_ask)
                .setPositiveButton(R.string.yes, new SaveConfirmListener(this))
                .setNegativeButton(R.string.no, new SaveCancelListener(this))
                .show();
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }
}
