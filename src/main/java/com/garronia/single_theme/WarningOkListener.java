/*
 * Dialog button handler that finishes whichever AbstractActivity it was built with.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;

/**
 * OK on a warning: the screen cannot go on, so it is closed.
 */
class WarningOkListener implements DialogInterface.OnClickListener {

    final AbstractActivity activity;

    WarningOkListener(AbstractActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button closes the screen, since which is ignored.
        activity.finish();
    }
}
