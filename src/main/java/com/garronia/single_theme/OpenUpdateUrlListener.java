/*
 * When the update dialog's button is pressed, opens the shop's Android link with ACTION_VIEW in
 * whatever app handles it; the splash activity is not finished.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.garronia.model.ShopConfig;

class OpenUpdateUrlListener implements DialogInterface.OnClickListener {

    final ShopVersionTask task;
    final ShopConfig info;

    OpenUpdateUrlListener(ShopVersionTask task, ShopConfig info) {
        this.task = task;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The link is parsed as it stands, without the http check that OpenUpdateUrlOrExitListener
        // makes.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.androidLink));
        task.activity.startActivity(intent);
    }
}
