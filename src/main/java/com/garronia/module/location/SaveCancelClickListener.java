/*
 * Handles the No button of the save-photo dialog with an empty body; the dialog's default button
 * handling closes it.
 */
package com.garronia.module.location;

import android.content.DialogInterface;

class SaveCancelClickListener implements DialogInterface.OnClickListener {
    final LocationDetailLongClickListener owner;

    SaveCancelClickListener(LocationDetailLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
