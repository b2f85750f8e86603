/*
 * On a long press, asks whether to save the photo. Yes goes to SavePhotoConfirmListener, which
 * starts the permission check and save, and no goes to CancelSaveListener.
 */
package com.garronia.module.event;

import android.app.AlertDialog;
import android.view.View;

import com.garronia.app6c58740156bc29d9a115ac77cd515f7f8b4a1c75.R;

class SavePhotoListener implements View.OnLongClickListener {

    final Detail01Activity activity;
    
    SavePhotoListener(Detail01Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // Prompt save photo dialog
        new AlertDialog.Builder(activity)
            .setTitle(R.string.save_photo)
            .setMessage(R.string.save_photo_ask)
            .setPositiveButton(R.string.yes, new SavePhotoConfirmListener(this))
            .setNegativeButton(R.string.no, new CancelSaveListener(this))
            .show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
