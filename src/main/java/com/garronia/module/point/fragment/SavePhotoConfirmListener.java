/*
 * Handles the Yes button of the save-photo question by passing control to the fragment's
 * permission check, which either saves at once or first asks for storage access.
 */
package com.garronia.module.point.fragment;

import android.content.DialogInterface;

class SavePhotoConfirmListener implements DialogInterface.OnClickListener {
    final SavePhotoLongClickListener longClickListener;

    SavePhotoConfirmListener(SavePhotoLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int paramInt) {
        longClickListener.fragment.checkStoragePermission();
    }
}
