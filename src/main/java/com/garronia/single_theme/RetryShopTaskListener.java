/*
 * Retry button handler: stores a new ShopVersionTask in the activity's themeFetchTask field and
 * runs it, because one AsyncTask instance can execute only once.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;

class RetryShopTaskListener implements DialogInterface.OnClickListener {

    final ShopVersionTask task;

    RetryShopTaskListener(ShopVersionTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.activity.themeFetchTask = new ShopVersionTask(task.activity);
        task.activity.themeFetchTask.execute();
    }
}
