/*
 * On confirm, turns the picker's chosen points into a value, returns it to the calling activity
 * under the "point_redeem" extra with RESULT_OK, and closes the screen.
 */
package com.garronia.module.product_feed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garronia.application.MyApplication;

class PointRedemptionConfirmListener implements View.OnClickListener {
    final PointDiscountRedemptionActivity activity;

    PointRedemptionConfirmListener(PointDiscountRedemptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent resultIntent = new Intent();
        // The value is the picker value times the using rate; for example, 50 points at a rate of
        // 2 gives 100.
        resultIntent.putExtra("point_redeem", activity.pointPicker.getValue() * MyApplication.pointSetting.getUsingRatePerCurrency());
        activity.setResult(Activity.RESULT_OK, resultIntent);
        activity.finish();
    }
}
