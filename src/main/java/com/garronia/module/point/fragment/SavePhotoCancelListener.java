/*
 * Handles the No button of the save-photo question; it does nothing, so the dialog closes and the
 * image is not saved.
 */
package com.garronia.module.point.fragment;

import android.content.DialogInterface;

class SavePhotoCancelListener implements DialogInterface.OnClickListener {
    final SavePhotoLongClickListener longClickListener;

    SavePhotoCancelListener(SavePhotoLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int paramInt) {
    }
}
