/*
 * Handles the No button of the fullscreen save-photo dialog. It does nothing, so the dialog closes
 * and the photo stays unsaved.
 */
package com.garronia.fragment;

import android.content.DialogInterface;

class FullscreenCancelListener implements DialogInterface.OnClickListener {
    final FullscreenLongClickListener longClickListener;
    FullscreenCancelListener(FullscreenLongClickListener longClickListener){
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
