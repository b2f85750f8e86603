/*
 * Receives broadcasts for the activity it was constructed with. On each broadcast it fetches the
 * default SharedPreferences of the receiving context and reads the boolean sentTokenToServer,
 * getting false when the key has never been stored.
 */
package com.garronia.menulayout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class TextListMenuLayoutReceiver extends BroadcastReceiver {

    /**
     * Bound once in the constructor, so this receiver belongs to exactly one activity instance.
     */
    final TextListMenuLayoutActivity activity;

    TextListMenuLayoutReceiver(TextListMenuLayoutActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // The default preferences file is shared across the app's contexts, so this reads the same
        // sentTokenToServer flag as the other receivers.
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        // The token state is read but not acted on
        boolean sentToken = sharedPreferences
                .getBoolean("sentTokenToServer", false);
    }
}
