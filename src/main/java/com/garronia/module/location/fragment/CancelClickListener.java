/*
 * Handles the negative button of the save-photo dialog; its click does nothing, so the dialog
 * simply closes and no image is saved.
 */
package com.garronia.module.location.fragment;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final ImageLongClickListener longClickListener;

    CancelClickListener(ImageLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
