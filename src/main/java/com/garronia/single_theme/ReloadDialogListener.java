/*
 * Button handler that asks the stored activity to load its content again by calling loadContent on
 * each click.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;

class ReloadDialogListener implements DialogInterface.OnClickListener {

    final AbstractActivity activity;

    ReloadDialogListener(AbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadContent();
    }
}
