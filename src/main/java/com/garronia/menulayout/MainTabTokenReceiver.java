/*
 * Runs when its broadcast arrives, looking up the boolean "sentTokenToServer" in the default
 * shared preferences of the receiving context, which gives false until that key has been written.
 */
package com.garronia.menulayout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class MainTabTokenReceiver extends BroadcastReceiver {

	final MainTabActivity activity;
	
	MainTabTokenReceiver(MainTabActivity activity) {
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
