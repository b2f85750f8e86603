/*
 * OK handler of the redeem success dialog: it opens PointHistoryActivity from the fragment,
 * reached through the result listener that created it, so the user lands on their point history
 * after redeeming.
 */
package com.garronia.module.point.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.garronia.module.point.PointHistoryActivity;

class RedeemSuccessListener implements DialogInterface.OnClickListener {
    final RedeemResultListener resultListener;

    RedeemSuccessListener(RedeemResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int paramInt) {
        Intent intent2 = new Intent(resultListener.fragment.getContext(), PointHistoryActivity.class);
        resultListener.fragment.startActivity(intent2);
    }
}
