/*
 * Opens PointHistoryActivity when the redeem dialog's OK button is pressed, starting it from the
 * GetPoint01Activity held by the PointRedeemCallback that created this listener. The dialog and
 * which arguments are not read.
 */
package com.garronia.module.point;

import android.content.DialogInterface;
import android.content.Intent;

class RedeemDialogClickListener implements DialogInterface.OnClickListener {

    final PointRedeemCallback parent;

    RedeemDialogClickListener(PointRedeemCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(parent.activity, PointHistoryActivity.class);
        parent.activity.startActivity(intent);
    }

}
