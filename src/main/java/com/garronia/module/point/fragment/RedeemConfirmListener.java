/*
 * Handles Yes on the redeem confirmation: items flagged for scanning launch a code scan whose
 * result returns to the fragment's onActivityResult, and all others redeem straight away.
 */
package com.garronia.module.point.fragment;

import android.content.DialogInterface;

import com.garronia.fragment2.FragmentActivityStarter;

class RedeemConfirmListener implements DialogInterface.OnClickListener {
    final PointItemDetailFragment fragment;

    RedeemConfirmListener(PointItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int paramInt) {
        // Only the value 1 triggers scanning; any other value redeems without a scan.
        if (fragment.pointItem.isScanUse == 1) {
            // Start scanning
            new FragmentActivityStarter(fragment).initiateScan();
        } else {
            // Without scanning, redeem with an empty content string.
            fragment.redeemDefault();
        }
    }
}
