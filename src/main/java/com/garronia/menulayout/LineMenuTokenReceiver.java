/*
 * Receiver holding a LineMenuLayoutActivity. Each broadcast only triggers a read of
 * "sentTokenToServer" from the default shared preferences, false when unset, while the intent's
 * contents are ignored.
 */
package com.garronia.menulayout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

class LineMenuTokenReceiver extends BroadcastReceiver {
        final LineMenuLayoutActivity activity;

        LineMenuTokenReceiver(LineMenuLayoutActivity activity) {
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
