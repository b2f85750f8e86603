/*
 * Handles Yes in the save-photo dialog by calling the detail activity's storage permission check,
 * reached through the owning long-click listener.
 */
package com.garronia.module.location;

import android.content.DialogInterface;

class SaveConfirmClickListener implements DialogInterface.OnClickListener {
    final LocationDetailLongClickListener owner;

    SaveConfirmClickListener(LocationDetailLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.activity.checkStoragePermission();
    }
}
