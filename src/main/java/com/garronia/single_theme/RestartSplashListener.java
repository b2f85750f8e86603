/*
 * Handles the look-and-feel button of the activity shake dialog: it launches the splash screen
 * with a finish extra and version-dependent intent flags, then finishes the current activity.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;
import android.content.Intent;

class RestartSplashListener implements DialogInterface.OnClickListener
{
    final ShakeSensorListener owner;

    RestartSplashListener(ShakeSensorListener shakesensorlistener)
    {
        owner = shakesensorlistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {

        Intent intent = new Intent(owner.activity, SplashActivity.class);
        intent.putExtra("finish", true);
        if (android.os.Build.VERSION.SDK_INT >= 11)
            intent.setFlags(0x14008000);
        else
            intent.setFlags(0x14000000);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
