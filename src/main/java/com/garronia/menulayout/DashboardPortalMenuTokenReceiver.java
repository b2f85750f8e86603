/*
 * Receives broadcasts for a DashboardPortalMenuLayoutActivity, kept as a field from construction.
 * Each onReceive looks up "sentTokenToServer" in the default shared preferences, taking false if
 * the key was never written.
 */
package com.garronia.menulayout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

class DashboardPortalMenuTokenReceiver extends BroadcastReceiver {
        final DashboardPortalMenuLayoutActivity activity;

        DashboardPortalMenuTokenReceiver(DashboardPortalMenuLayoutActivity activity) {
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
