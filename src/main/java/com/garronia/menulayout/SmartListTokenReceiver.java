/*
 * Handles the "registrationComplete" broadcast that SmartListMenuActivity registers in onResume,
 * reading the "sentTokenToServer" flag from default shared preferences, with false when the flag
 * is absent.
 */
package com.garronia.menulayout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class SmartListTokenReceiver extends BroadcastReceiver {
    private final SmartListMenuActivity activity;

    SmartListTokenReceiver(SmartListMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean sentToken = sharedPreferences.getBoolean("sentTokenToServer", false);
    }
}
