/*
 * Handles the look-and-feel button of the fragment shake dialog: it relaunches the splash screen
 * with a finish extra and then finishes the current activity.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;
import android.content.Intent;

class RestartSplashFragmentListener implements DialogInterface.OnClickListener
{
    final ShakeFragmentSensorListener owner;

    RestartSplashFragmentListener(ShakeFragmentSensorListener shakefragmentsensorlistener)
    {
        owner = shakefragmentsensorlistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {

        Intent intent = new Intent(owner.activity, SplashActivity.class);
        intent.putExtra("finish", true);
        // The intent flags differ between API 11 and later and older platforms.
        if (android.os.Build.VERSION.SDK_INT >= 11)
            intent.setFlags(0x14008000);
        else
            intent.setFlags(0x14000000);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
