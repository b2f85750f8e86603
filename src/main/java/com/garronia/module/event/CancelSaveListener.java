/*
 * Handles the no button of the save-photo dialog by doing nothing, so declining only closes the
 * dialog.
 */
package com.garronia.module.event;

import android.content.DialogInterface;

class CancelSaveListener implements DialogInterface.OnClickListener {

    final SavePhotoListener parent;
    
    CancelSaveListener(SavePhotoListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
