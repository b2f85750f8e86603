/*
 * Broadcast receiver given a LineRightMenuLayoutActivity at construction. On each broadcast it
 * reads "sentTokenToServer" from the default shared preferences, defaulting to false, and the
 * incoming intent is not inspected.
 */
package com.garronia.menulayout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

class LineRightMenuTokenReceiver extends BroadcastReceiver {
        final LineRightMenuLayoutActivity activity;

        LineRightMenuTokenReceiver(LineRightMenuLayoutActivity activity) {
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
