package com.garronia.fragment;

import android.content.DialogInterface;

/**
 * Retry button handler that calls refresh(null), which reloads only in subclasses that override
 * refresh.
 */
class RetryClickListener implements DialogInterface.OnClickListener {
	final BaseFragment fragment;
	
	RetryClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.refresh(null);
	}
	
}
