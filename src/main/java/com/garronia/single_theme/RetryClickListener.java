/*
 * Handles the retry button on the zoom screen: a click makes the activity run its storage
 * permission check again.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final ImageZoomActivity activity;

    RetryClickListener(ImageZoomActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        this.activity.checkStoragePermission();
    }
}
