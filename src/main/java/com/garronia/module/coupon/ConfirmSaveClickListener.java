/*
 * Handles the Yes button of the save-photo dialog. It reaches through the long-click listener that
 * built the dialog to that listener's detail activity, and asks the activity to save the image
 * with permission.
 */
package com.garronia.module.coupon;

import android.content.DialogInterface;

class ConfirmSaveClickListener implements DialogInterface.OnClickListener {

    final SavePhotoLongClickListener dialogOwner;

    ConfirmSaveClickListener(SavePhotoLongClickListener owner) {
        super();
        dialogOwner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogOwner.activity.saveImageWithPermission();
    }

}
