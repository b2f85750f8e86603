/*
 * Handles the No button of the redeem confirmation; it does nothing, so the dialog closes and no
 * redeem request is sent.
 */
package com.garronia.module.point.fragment;

import android.content.DialogInterface;

class RedeemCancelListener implements DialogInterface.OnClickListener {
    final PointItemDetailFragment fragment;

    RedeemCancelListener(PointItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int paramInt) {
    }
}
