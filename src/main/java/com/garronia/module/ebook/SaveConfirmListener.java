/*
 * Handles the Yes button of the save-photo prompt. It reaches the activity through the long-click
 * listener and starts the permission check, which saves the cover now or after permission is
 * granted.
 */
package com.garronia.module.ebook;

import android.content.DialogInterface;

class SaveConfirmListener implements DialogInterface.OnClickListener {

    final LongClickSaveListener parent;

    SaveConfirmListener(LongClickSaveListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.checkWritePermissionAndSave();
    }
}
