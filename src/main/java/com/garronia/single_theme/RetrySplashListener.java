/*
 * Retry button handler that calls startImagePreload again on the task's splash activity when
 * clicked.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;

class RetrySplashListener implements DialogInterface.OnClickListener {

    final ThemeFetchTask task;

    RetrySplashListener(ThemeFetchTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.activity.startImagePreload();
    }
}
