/*
 * Handles the Cancel button of the dialog built by the fragment-activity shake listener: a click
 * cancels that dialog, and the owner is only stored.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;

class CancelFragmentClickListener implements DialogInterface.OnClickListener
{

    final ShakeFragmentSensorListener owner;

    CancelFragmentClickListener(ShakeFragmentSensorListener shakefragmentsensorlistener)
    {
        owner = shakefragmentsensorlistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.cancel();
    }
}
