/*
 * Handles the No button of the save-photo prompt. The click does nothing beyond the dialog closing
 * itself.
 */
package com.garronia.module.ebook;

import android.content.DialogInterface;

class SaveCancelListener implements DialogInterface.OnClickListener {

    final LongClickSaveListener parent;

    SaveCancelListener(LongClickSaveListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
