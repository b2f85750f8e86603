/*
 * Handles the Cancel button of the activity shake dialog: a click cancels the dialog, and the
 * stored owner listener is never read.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{

    final ShakeSensorListener owner;

    CancelClickListener(ShakeSensorListener shakesensorlistener)
    {
        owner = shakesensorlistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }
}
