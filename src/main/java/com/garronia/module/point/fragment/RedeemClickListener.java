/*
 * Forwards taps on the action button to clickAction, which chooses between the member screen and
 * the redeem confirmation.
 */
package com.garronia.module.point.fragment;

import android.view.View;

class RedeemClickListener implements View.OnClickListener {
    final PointItemDetailFragment fragment;

    RedeemClickListener(PointItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.clickAction(v);
    }
}
