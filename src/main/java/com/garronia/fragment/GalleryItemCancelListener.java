/*
 * Handles the No button of the save dialog on a list gallery page. It does nothing, so the dialog
 * closes and the photo stays unsaved.
 */
package com.garronia.fragment;

import android.content.DialogInterface;

class GalleryItemCancelListener implements DialogInterface.OnClickListener {
    final GalleryItemLongClickListener longClickListener;
    GalleryItemCancelListener(GalleryItemLongClickListener longClickListener){
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
