/*
 * Handles the Logout button of the fragment-activity shake dialog. In app-preview mode it opens
 * the login screen with a finish extra and finishes the current activity; otherwise the click does
 * nothing. Unlike the activity variant, it frees no shared bitmaps.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;
import android.content.Intent;

import com.garronia.manager.LoginManagerUserPasswordActivity;

class LogoutFragmentClickListener implements DialogInterface.OnClickListener
{
    final ShakeFragmentSensorListener owner;

    LogoutFragmentClickListener(ShakeFragmentSensorListener shakefragmentsensorlistener)
    {
        owner = shakefragmentsensorlistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        if(owner.activity.app.isAppPreview)
        {
            Intent intent = new Intent(owner.activity, LoginManagerUserPasswordActivity.class);
            intent.putExtra("finish", true);
            if (android.os.Build.VERSION.SDK_INT >= 11)
                intent.setFlags(0x14008000);
            else
                intent.setFlags(0x14000000);
            owner.activity.startActivity(intent);
            owner.activity.finish();
        }
    }
}
