/*
 * Positive button of the save-photo question; it reaches the fragment through the long-click
 * listener and starts requestSavePhoto's permission check and save.
 */
package com.garronia.module.coupon.fragment;

import android.content.DialogInterface;

class SavePhotoConfirmListener implements DialogInterface.OnClickListener {
    final ImageLongClickListener owner;

    SavePhotoConfirmListener(ImageLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.fragment.requestSavePhoto();
    }
}
