/*
 * Broadcast receiver paired with a DashboardSingleLineMenuLayoutActivity. onReceive checks the
 * "sentTokenToServer" boolean in the context's default shared preferences, where a missing key
 * reads as false, and takes no other input from the broadcast intent.
 */
package com.garronia.menulayout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

class DashboardSingleLineMenuTokenReceiver extends BroadcastReceiver {
        final DashboardSingleLineMenuLayoutActivity activity;

        DashboardSingleLineMenuTokenReceiver(DashboardSingleLineMenuLayoutActivity activity) {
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
