/*
 * Button handler that does nothing on click, so the AlertDialog only closes itself, as its buttons
 * do by default.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

    final ThemeFetchTask task;

    NoOpDialogListener(ThemeFetchTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        return;
    }
}
