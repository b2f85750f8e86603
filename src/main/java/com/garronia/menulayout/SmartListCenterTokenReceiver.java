/*
 * Runs when its broadcast arrives, reading the boolean "sentTokenToServer" from the default shared
 * preferences of the receiving context; false comes back until that key has been written.
 */
package com.garronia.menulayout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class SmartListCenterTokenReceiver extends BroadcastReceiver {

	final SmartListCenterMenuActivity activity;
	
	SmartListCenterTokenReceiver(SmartListCenterMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		SharedPreferences sharedPreferences =
	            PreferenceManager.getDefaultSharedPreferences(context);
	    boolean sentToken = sharedPreferences
	            .getBoolean("sentTokenToServer", false);
	}

}
