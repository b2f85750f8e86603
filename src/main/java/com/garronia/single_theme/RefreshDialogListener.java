/*
 * Button handler that calls the activity's refresh method with a null argument on each click.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;

class RefreshDialogListener implements DialogInterface.OnClickListener {

    final AbstractActivity activity;

    RefreshDialogListener(AbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.refresh(null);
    }
}
