/*
 * Handles a broadcast for a BGBottomColumnScrollActivity by reading the "sentTokenToServer" flag
 * from the app's default shared preferences, which reads as false when the flag was never stored.
 */
package com.garronia.menulayout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class BottomColumnTokenReceiver extends BroadcastReceiver {
    private final BGBottomColumnScrollActivity activity;

    BottomColumnTokenReceiver(BGBottomColumnScrollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean sentToken = sharedPreferences.getBoolean("sentTokenToServer", false);
    }
}
