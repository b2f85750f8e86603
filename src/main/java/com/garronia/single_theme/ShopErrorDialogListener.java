/*
 * Dialog button handler that ends the screen a ShopVersionTask runs for.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;

/**
 * OK on the shop warning (error 9999 from /shop): startup cannot go on, so the splash closes.
 */
class ShopErrorDialogListener implements DialogInterface.OnClickListener {

    final ShopVersionTask task;

    ShopErrorDialogListener(ShopVersionTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so every button closes the activity.
        task.activity.finish();
    }
}
