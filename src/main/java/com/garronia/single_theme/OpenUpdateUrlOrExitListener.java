/*
 * Update-dialog button handler: opens the shop's Android link when it looks like a web address,
 * and otherwise closes the splash activity.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.garronia.model.ShopConfig;

class OpenUpdateUrlOrExitListener implements DialogInterface.OnClickListener {

    final ShopVersionTask task;
    final ShopConfig info;

    OpenUpdateUrlOrExitListener(ShopVersionTask task, ShopConfig info) {
        this.task = task;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // startsWith("http") also accepts https links; any other value, including an empty string,
        // finishes the activity instead.
        if (info.androidLink.startsWith("http")) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(info.androidLink));
            task.activity.startActivity(i);
        } else {
            task.activity.finish();
        }
    }
}
