/*
 * Negative-button handler for the save-photo question dialog; its click does nothing, so answering
 * no only lets the dialog close.
 */
package com.garronia.module.coupon.fragment;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ImageLongClickListener owner;

    CancelDialogListener(ImageLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
