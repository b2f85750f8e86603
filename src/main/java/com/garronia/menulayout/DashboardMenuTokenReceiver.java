/*
 * Broadcast receiver built with a DashboardMenuLayoutActivity. On every broadcast it reads the
 * boolean "sentTokenToServer" from the default shared preferences, which yields false when the key
 * is missing; the activity reference is kept but not used in onReceive.
 */
package com.garronia.menulayout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

class DashboardMenuTokenReceiver extends BroadcastReceiver {
        final DashboardMenuLayoutActivity activity;

        DashboardMenuTokenReceiver(DashboardMenuLayoutActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PreferenceManager.getDefaultSharedPreferences(context)
                    .getBoolean("sentTokenToServer", false)) {
                // nothing is done once the token has been sent
            }
        }
    }
