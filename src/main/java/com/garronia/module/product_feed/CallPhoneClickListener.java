/*
 * Dialog button handler on the detail screen that starts the activity's phone call, passing null
 * as phoneCall's argument.
 */
package com.garronia.module.product_feed;

import android.content.DialogInterface;

class CallPhoneClickListener implements DialogInterface.OnClickListener {
	
	final Detail01Activity activity;
	
	CallPhoneClickListener(Detail01Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		activity.phoneCall(null);
	}
}
