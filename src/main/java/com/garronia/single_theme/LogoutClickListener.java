/*
 * Handles the Logout button of the activity shake dialog. It frees the app-wide logo, background
 * and placeholder bitmaps, then, only in app-preview mode, opens the login screen with a finish
 * extra and finishes the current activity.
 */
package com.garronia.single_theme;

import android.content.DialogInterface;
import android.content.Intent;

import com.garronia.manager.LoginManagerUserPasswordActivity;

 class LogoutClickListener implements DialogInterface.OnClickListener
{
    final ShakeSensorListener owner;

    LogoutClickListener(ShakeSensorListener shakesensorlistener)
    {
        owner = shakesensorlistener;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Each bitmap is recycled and its field cleared, so later code sees null rather than a
        // recycled bitmap.
        if(owner.activity.app.logoBitmap != null)
        {
            owner.activity.app.logoBitmap.recycle();
            owner.activity.app.logoBitmap = null;
        }
        if(owner.activity.app.backgroundBitmap != null)
        {
            owner.activity.app.backgroundBitmap.recycle();
            owner.activity.app.backgroundBitmap = null;
        }
        if(owner.activity.app.placeholderBitmap != null)
        {
            owner.activity.app.placeholderBitmap.recycle();
            owner.activity.app.placeholderBitmap = null;
        }
        if(owner.activity.app.isAppPreview)
        {
            Intent intent = new Intent(owner.activity, LoginManagerUserPasswordActivity.class);
            intent.putExtra("finish", true);
            // The flag set depends on the platform version, and API 11 and later get a different
            // value.
            if (android.os.Build.VERSION.SDK_INT >= 11)
                intent.setFlags(0x14008000);
            else
                intent.setFlags(0x14000000);
            owner.activity.startActivity(intent);
            owner.activity.finish();
        }
    }
}
