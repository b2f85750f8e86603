/*
 * Button handler that finishes the task's splash activity when pressed; ShopVersionTask uses it as
 * the No answer to its retry prompt.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;

class ExitAppDialogListener implements DialogInterface.OnClickListener {

    final ShopVersionTask task;

    ExitAppDialogListener(ShopVersionTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.activity.finish();
    }
}
