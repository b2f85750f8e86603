/*
 * Dialog button handler that calls sendMail on the detail activity with a null argument, whichever
 * button was pressed.
 */
package com.garronia.module.product_feed;

import android.content.DialogInterface;

class SendMailConfirmListener implements DialogInterface.OnClickListener {
    final Detail01Activity activity;

    SendMailConfirmListener(Detail01Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.sendMail(null);
    }
}
