/*
 * Dialog button handler that calls the detail activity's sendMail with null as its argument,
 * ignoring which button fired.
 */
package com.garronia.module.product_feed;

import android.content.DialogInterface;

class SendMailListener implements DialogInterface.OnClickListener {
    final Detail01Activity activity;

    SendMailListener(Detail01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendMail(null);
    }
}
