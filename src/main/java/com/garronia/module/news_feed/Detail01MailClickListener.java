/*
 * Dialog button listener that calls sendMail(null) on the Detail01Activity it was built with,
 * whichever button was pressed.
 */
package com.garronia.module.news_feed;

import android.content.DialogInterface;

class Detail01MailClickListener implements DialogInterface.OnClickListener {
    final Detail01Activity activity;

    Detail01MailClickListener(Detail01Activity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendMail(null);
    }
}
