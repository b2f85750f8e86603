/*
 * Click handler for the close image on the coupon detail screen; it hides the result panel that
 * CouponUseCallback shows after a successful use.
 */
package com.garronia.module.coupon.fragment;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {
    final CouponDetailFragment fragment;

    CloseButtonListener(CouponDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.resultContainer.setVisibility(View.GONE);
    }
}
