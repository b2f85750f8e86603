/*
 * Dialog button handler that asks the detail activity to place a phone call, passing null as the
 * argument.
 */
package com.garronia.module.product_feed;

import android.content.DialogInterface;

class PhoneCallListener implements DialogInterface.OnClickListener {
    final Detail01Activity activity;

    PhoneCallListener(Detail01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.phoneCall(null);
    }
}
