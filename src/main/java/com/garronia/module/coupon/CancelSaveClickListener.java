/*
 * Handles the No button of the save-photo dialog. Its click does nothing, so the dialog just
 * closes. It keeps a reference to the long-click listener that built the dialog.
 */
package com.garronia.module.coupon;

import android.content.DialogInterface;

class CancelSaveClickListener implements DialogInterface.OnClickListener {

    final SavePhotoLongClickListener dialogOwner;

    CancelSaveClickListener(SavePhotoLongClickListener owner) {
        super();
        dialogOwner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }

}
