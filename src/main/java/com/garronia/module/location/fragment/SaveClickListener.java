/*
 * Handles the yes button of the save-photo dialog by starting the fragment's permission check,
 * which then saves the image or asks for storage permission.
 */
package com.garronia.module.location.fragment;

import android.content.DialogInterface;

class SaveClickListener implements DialogInterface.OnClickListener {
    final ImageLongClickListener longClickListener;

    SaveClickListener(ImageLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.longClickListener.fragment.checkPermissionAndSave();
    }
}
