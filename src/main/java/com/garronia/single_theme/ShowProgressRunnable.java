/*
 * A runnable that the save thread posts to show its progress dialog on the UI thread.
 */
package com.garronia.single_theme;

 class ShowProgressRunnable implements Runnable
{
    final SaveImageThread task;


    ShowProgressRunnable(SaveImageThread task)
    {
        this.task = task;


    }

    public void run()
    {
        this.task.progressDialog.show();

    }
}
