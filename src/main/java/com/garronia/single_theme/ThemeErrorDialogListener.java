/*
 * Dialog button handler that ends the screen a ThemeFetchTask runs for.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;

/**
 * OK on the theme warning (error 9999 from /getTheme): startup cannot go on, so the splash closes.
 */
class ThemeErrorDialogListener implements DialogInterface.OnClickListener {

    final ThemeFetchTask task;

    ThemeErrorDialogListener(ThemeFetchTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button closes the activity.
        task.activity.finish();
    }
}
