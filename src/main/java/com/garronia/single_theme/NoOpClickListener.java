/*
 * A dialog button handler that does nothing, so a click only closes the dialog; the activity is
 * stored but never read.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final ImageZoomActivity activity;

    NoOpClickListener(ImageZoomActivity activity)
    {
        this.activity = activity;
    }
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {}
}
