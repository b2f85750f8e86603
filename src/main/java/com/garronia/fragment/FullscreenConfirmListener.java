/*
 * Handles the Yes button of the fullscreen save-photo dialog. It reaches the fragment through the
 * long-click listener and starts the permission check and save.
 */
package com.garronia.fragment;

import android.content.DialogInterface;

class FullscreenConfirmListener implements DialogInterface.OnClickListener {
    final FullscreenLongClickListener longClickListener;
    FullscreenConfirmListener(FullscreenLongClickListener longClickListener){
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        longClickListener.fragment.checkPermissionAndSave();
    }
}
